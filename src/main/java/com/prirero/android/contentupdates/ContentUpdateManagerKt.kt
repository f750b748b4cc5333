/*
 * Turns both inbound change shapes into ContentUUIDs keyed by the update constants below, and
 * diffs a new ContentUUIDs against the previous one.
 */
@file:JvmName("ContentUpdateManagerKt")

package com.prirero.android.contentupdates

import ef.aa_2

const val MENU_UPDATE = "MENU_UPDATE"
const val SESSIONS_UPDATE = "SESSIONS_UPDATE"
const val I18N_UPDATE = "I18N_UPDATE"
const val FEED_POST_UPDATE = "FEED_POST_UPDATE"

/**
 * Always yields all four keys; a null field falls back to aa_2.a(7291).
 */
fun ContentChangeResponse.toContentUpdate(bannerOnly: Boolean): ContentUUIDs {
    val fallback = aa_2.a(7291)
    val updates = mapOf(
        SESSIONS_UPDATE to (sessions ?: fallback),
        MENU_UPDATE to (navSpotman ?: fallback),
        I18N_UPDATE to (i18n ?: fallback),
        FEED_POST_UPDATE to (feedPost ?: fallback),
    )

    return ContentUUIDs(updates = updates, bannerOnly = bannerOnly)
}

/**
 * Yields three keys and never FEED_POST_UPDATE; menu matches on id, not type. For example, type
 * "i18n/update" with uuid "u1" gives I18N_UPDATE="u1" and "" for the other two.
 */
fun ContentChangeSignal.toContentUpdate(bannerOnly: Boolean): ContentUUIDs {
    val sessionsUpdate = if (type == "session/update") uuid else null
    val menuUpdate = if (id == "nav_spotman") uuid else null
    val i18nUpdate = if (type == "i18n/update") uuid else null

    val updates = mapOf(
        SESSIONS_UPDATE to (sessionsUpdate ?: ""),
        MENU_UPDATE to (menuUpdate ?: ""),
        I18N_UPDATE to (i18nUpdate ?: ""),
    )

    return ContentUUIDs(updates = updates, bannerOnly = bannerOnly)
}

// Keeps only the entries whose value differs from a value already known in the previous state.
fun ContentUUIDs.calculateContentUpdateDelta(previous: ContentUUIDs?): ContentUUIDs {
    val newUpdates = updates.mapNotNull { (key, value) ->
        val hasChanged = previous?.updates?.get(key)?.let { it != value } ?: false

        if (hasChanged) key to value else null
    }.toMap()

    return ContentUUIDs(updates = newUpdates, bannerOnly)
}
