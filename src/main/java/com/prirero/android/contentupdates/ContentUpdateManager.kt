/*
 * Contract for a start/stop source of content, translation and badge-refresh events exposed as
 * shared flows.
 */
package com.prirero.android.contentupdates

import kotlinx.coroutines.flow.SharedFlow

interface ContentUpdateManager {
    val contentUpdatesFlow: SharedFlow<ContentUUIDs>
    val translationsUpdateFlow: SharedFlow<Unit>
    val refreshBadgesFlow: SharedFlow<Unit>

    fun start(bannerOnly: Boolean)
    fun stop()
}
