package com.prirero.android.compose.formcomponents

import androidx.compose.ui.input.pointer.AwaitPointerEventScope

suspend fun AwaitPointerEventScope.loopLoadingStages() {
    // Runs until the enclosing coroutine is cancelled.
    while (true) {
        awaitPointerEvent()
    }
}
