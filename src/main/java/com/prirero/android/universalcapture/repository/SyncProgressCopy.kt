/*
 * Adds a copy function to SyncProgress that replaces only the given fields.
 */
package com.prirero.android.universalcapture.repository

import app.sync.progress.SyncProgress

internal fun SyncProgress.copy(done: Int = this.done, total: Int = this.total, syncing: Boolean = this.syncing) =
    SyncProgress(done, total, syncing)
