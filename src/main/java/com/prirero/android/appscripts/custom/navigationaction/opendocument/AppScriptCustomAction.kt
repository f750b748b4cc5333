/*
 * Reads a map entry as T, giving null when it is missing or mistyped.
 */
package com.prirero.android.appscripts.custom.navigationaction.opendocument

inline fun <reified T> Map<String, Any?>.getAndCast(key: String): T? {
    return this[key] as? T
}
