/*
 * Pairs an optional element id with a script action; toString prefixes a StringTable entry.
 */
package app.feed.elements

import com.prirero.android.models.AppScriptInfo

import text.StringTable

data class ScriptActionRef(
    val elementId: String?,
    val action: AppScriptInfo?
) {
    override fun toString(): String {
        return "${StringTable.get(927)}$elementId, action=$action)"
    }
}
