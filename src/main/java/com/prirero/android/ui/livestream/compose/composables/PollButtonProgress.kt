package com.prirero.android.ui.livestream.compose.composables

import kotlinx.coroutines.CoroutineScope
import r1.y0_2

// Effect body that moves the poll button's progress to the given result
internal fun updatePollButtonProgress(result: Float, progress: y0_2): suspend CoroutineScope.() -> Unit = {
    `PollButton$lambda$35`(progress, result)
}
