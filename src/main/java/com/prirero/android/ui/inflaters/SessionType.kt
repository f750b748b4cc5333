/*
 * Maps session rows between the agenda_type string in session data, a SessionType and its
 * RowRenderType. Each lookup scans the three constants in declaration order and falls back to
 * Regular for null or unmatched input.
 */
package com.prirero.android.ui.inflaters

import com.prirero.android.models.navdoc.RowRenderType

enum class SessionType constructor(val type: String, val rowRenderType: RowRenderType) {
    Regular("regular", RowRenderType.RegularSession2Row),
    Master("master", RowRenderType.MasterSession2Row),
    Track("track", RowRenderType.TrackSession2Row);

    companion object {
        @JvmStatic
        fun fromSingleSessionData(singleSessionData: Map<String, Any>): SessionType {
            // The agenda_type value must be a String or absent; a missing key reaches fromString
            // as null.
            val typestr = singleSessionData["agenda_type"] as String?
            return fromString(typestr)
        }

        @JvmStatic
        fun fromRowRenderType(from: RowRenderType?): SessionType {
            if (from == null) {
                return Regular
            }

            for (e in values()) {
                if (e.rowRenderType == from) {
                    return e
                }
            }

            return Regular
        }

        @JvmStatic
        fun fromString(from: String?): SessionType {
            if (from == null) {
                return Regular
            }

            for (e in values()) {
                if (e.type.equals(from, ignoreCase = true)) {
                    return e
                }
            }

            return Regular
        }
    }
}
