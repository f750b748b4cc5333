/*
 * Holds a block's data source, navigation bar actions and searchable flag as read from JSON, with
 * the actions exposed through getActions.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.DataSource
import com.prirero.android.models.actions.NavigationBarAction

class ConfigBlockData<C : BlockContent> : BlockData<C, List<NavigationBarAction>>() {
    @JsonProperty("ds")
    var dataSource: DataSource? = null
        private set

    @JsonProperty("nav_bar_actions")
    private var navBarActions: List<NavigationBarAction>? = null

    /**
     * A missing or null nav_bar_actions gives an empty list, so callers never get null.
     */
    override fun getActions(): List<NavigationBarAction> = navBarActions ?: emptyList()

    @JsonProperty("searchable")
    var searchable = false
        private set
}
