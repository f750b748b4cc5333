/*
 * Supplies the screen's view state to composables and keeps it across recreation through the
 * class's Saver.
 */
package com.prirero.android.ui.livestream.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberLiveStreamViewState(): LiveStreamViewState {
    return rememberSaveable(saver = LiveStreamViewState.Saver) { LiveStreamViewState() }
}
