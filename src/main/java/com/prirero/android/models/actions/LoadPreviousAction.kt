/*
 * An app script action whose script path is a fixed string table entry, with an optional label
 * read from JSON.
 */
package com.prirero.android.models.actions

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo

import text.StringTable

class LoadPreviousAction : AppScriptInfo() {

    companion object {
        private const val serialVersionUID: Long = -8099175949491140086L
    }

    @JsonProperty("path")
    override val jsPath = StringTable.get(5537)

    @JsonProperty("label")
    var label: String? = null
        /**
         * Outside code can read the label but cannot assign it.
         */
        private set
}
