/*
 * Replaces the view model's UI state with the given SyncProgress, discarding whatever it held
 * before.
 */
package com.prirero.android.compose.imagepreview

import viewmodels.ImagePreviewViewModel
import app.sync.progress.SyncProgress
import kotlinx.coroutines.flow.update

internal fun updateSyncProgress(
    viewModel: ImagePreviewViewModel,
    newState: SyncProgress,
) {
    viewModel._uiState.update {
        newState
    }
}
