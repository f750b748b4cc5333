/*
 * Enters a pointer-event scope and runs loopLoadingStages there until cancelled.
 */
package com.prirero.android.compose.formcomponents

import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.runLoadingAnimation() {
    awaitPointerEventScope {
        loopLoadingStages()
    }
}
