/*
 * Turns a raw signal type string into its enum constant using an exact, case-sensitive match, and
 * returns UNKNOWN when nothing matches.
 */
package com.prirero.android.utils.websockets.model

enum class SignalEventType(val type: String) {
    RECONNECTED("reconnected"),
    UNKNOWN("");

    companion object {
        fun fromString(type: String): SignalEventType {
            return values().firstOrNull { it.type == type } ?: UNKNOWN
        }
    }
}
