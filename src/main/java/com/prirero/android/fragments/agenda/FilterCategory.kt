package com.prirero.android.fragments.agenda

import java.io.Serializable

/**
 * An agenda filter category as the server sends it: the session field it filters on, its label,
 * how its options are shown, and the options with their selection.
 */
data class FilterCategory(
    var field: String = "",
    var label: String? = null,
    var mode: FilterCategoryMode? = null,
    var options: kotlin.collections.List<FilterOption> = emptyList(),
) : Serializable {

    enum class FilterCategoryMode { Tags, List }

    data class FilterOption(
        var label: String? = null,
        var value: String = "",
        var fontColor: String? = null,
        var backgroundColor: String? = null,
        var isSelected: Boolean = false,
    ) : Serializable
}
