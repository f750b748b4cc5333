package com.prirero.android.compose.imagepreview

import app.compose.screens.UniversalCaptureViewModel
import app.sync.progress.SyncProgress
import kotlinx.coroutines.flow.update

internal fun updateSyncProgress(
    viewModel: UniversalCaptureViewModel,
    newState: SyncProgress,
) {
    // Replaces the whole state and ignores the previous value.
    viewModel._uiState.update {
        newState
    }
}
