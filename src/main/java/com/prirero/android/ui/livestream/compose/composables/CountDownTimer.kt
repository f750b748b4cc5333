/*
 * Hosts a CountdownTimerView in Compose and pushes startTime and isFinished into it when it is
 * created and again on each update.
 */
package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.prirero.android.ui.layouts.CountdownTimerView

@Composable
fun CountDownTimer(modifier: Modifier, startTime: Long, isFinished: Boolean) {
    AndroidView(
        factory = { ctx ->
            CountdownTimerView(ctx).also {
                // Set at creation too, so the view is configured before its first update pass.
                it.startTimeAndState(startTime = startTime, isFinished = isFinished)
            }
        },
        modifier = modifier,
        update = { it.startTimeAndState(startTime = startTime, isFinished = isFinished) }
    )
}
