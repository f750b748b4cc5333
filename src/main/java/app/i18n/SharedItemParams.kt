/*
 * Reads shared-item fields from the params map through getMaybeString with empty defaults.
 * typeEnum is the first Type, in declaration order, whose value contains the read type, else
 * UNKNOWN.
 */
package app.i18n

import text.StringTable
import com.prirero.android.helpers.ShareHelper.SharedItem.Type

data class SharedItemParams(val params: Map<String, Any?>) {
    private val type = params[StringTable.get(5518)].getMaybeString("")
    val mime_type = params["mime_type"].getMaybeString("")
    val content = params["content"].getMaybeString("")
    val filename = params["filename"].getMaybeString("")

    val typeEnum = Type.values().firstOrNull {
        type in it.value
    } ?: Type.UNKNOWN
}
