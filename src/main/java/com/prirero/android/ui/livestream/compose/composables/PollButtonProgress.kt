package com.prirero.android.ui.livestream.compose.composables

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

// Effect body that moves the poll button's progress to the given result
internal fun updatePollButtonProgress(result: Float, progress: MutableState): suspend CoroutineScope.() -> Unit = {
    `PollButton$lambda$35`(progress, result)
}
