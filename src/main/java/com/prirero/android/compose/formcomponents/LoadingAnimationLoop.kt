package com.prirero.android.compose.formcomponents

import v2.b_2

suspend fun b_2.loopLoadingStages() {
    // Runs until the enclosing coroutine is cancelled.
    while (true) {
        F()
    }
}
