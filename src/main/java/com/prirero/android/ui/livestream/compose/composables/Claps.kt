/*
 * Shows the clap view for the live stream as a native view hosted in Compose. ClappingBox decides
 * whether the view appears at all and how far it sits from the bottom, based on the screen state.
 * It then places ClappingComposeView, which creates a ClappingView and passes id and active to it.
 * It also starts and stops clap tracking as the hosting lifecycle resumes and stops.
 */
package com.prirero.android.ui.livestream.compose.composables

import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.ui.layouts.ClappingView
import com.prirero.android.ui.livestream.state.LiveStreamViewState

@Composable
fun ClappingBox(
    modifier: Modifier = Modifier,
    state: LiveStreamViewState,
    id: String,
    active: Boolean,
) {
    // Returning before Box leaves the view and its lifecycle observer out of the composition while
    // the bar is hidden.
    if (!state.shouldShowBottomInteractionBar) return
    Box(
        modifier = modifier
            .padding(
                end = 8.dp,
                bottom = when {
                    state.fullScreen -> 72
                    state.inputTextFocused || state.showWordCloudAnswerBar -> 52
                    else -> 12
                }.dp
            ),
        contentAlignment = Alignment.BottomStart
    ) {
        // Passing the current lifecycle owner ties clap tracking to the hosting screen.
        ClappingComposeView(
            modifier = Modifier.align(Alignment.TopEnd), id = id, active = active,
            lifecycleOwner = LocalLifecycleOwner.current
        )
    }
}

@Composable
fun ClappingComposeView(
    modifier: Modifier,
    id: String,
    active: Boolean,
    lifecycleOwner: LifecycleOwner? = null
) {
    // The factory sets this so the lifecycle observer can reach the created view.
    var clapView: ClappingView? = null
    AndroidView(factory = { ctx ->
        ClappingView(ctx).also {
            // id and active are applied in update, which runs after creation and whenever they change.
            clapView = it
        }
    },
        modifier = modifier
            .width(120.dp),
        update = { view ->
            view.initWith(id = id, isPublished = active)
            // Let the view draw outside its parent's bounds
            (view.parent as? ViewGroup)?.clipChildren = false
        })
    if (lifecycleOwner != null)
        // Keyed on lifecycleOwner: a new owner disposes the old observer before a new one is
        // registered.
        DisposableEffect(lifecycleOwner) {
            // Track claps only while the lifecycle owner is in the foreground
            val observer = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        Lifecycle.Event.ON_RESUME -> {
                            // Tracking stops only on ON_STOP, not ON_PAUSE, so it goes on while
                            // the screen is paused but still visible.
                            clapView?.startTrackClaps()
                        }
                        Lifecycle.Event.ON_STOP -> {
                            clapView?.stopTrackClaps()
                        }
                        else -> {}
                    }
                }
            }
            // The lifecycle replays events up to its current state to a newly added observer, so
            // an already resumed owner starts tracking at once.
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
}
