package com.prirero.android.universalcapture.ui

import app.capture.DefaultLabelHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Shows the bottom sheet after a short delay by adding an item to the events list.
 */
suspend fun UniversalCaptureViewModel.showBottomSheetAfterDelay() {
    delay(100)
    mutableUiState.update { current ->
        val list = current.events.toMutableList().apply {
            add(DefaultLabelHolder())
        }
        current.copy(
            events = list,
        )
    }
}
