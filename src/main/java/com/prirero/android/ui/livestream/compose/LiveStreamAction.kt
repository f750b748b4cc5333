/*
 * Packs five different no-argument callbacks into one class: the integer kind picks a branch in
 * invoke, and the two untyped fields are cast back to the types that branch expects, so each kind
 * must be paired with matching values.
 */
package com.prirero.android.ui.livestream.compose

import android.app.Activity
import androidx.camera.view.PreviewView
import com.google.mlkit.vision.common.InputImage
import com.prirero.android.ui.livestream.LiveStreamViewModel
import com.prirero.android.ui.livestream.state.LiveStreamViewState
import com.prirero.android.universalcapture.repository.MetadataParamField
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import viewparams.ViewParamState

/**
 * Callback that runs one of several actions, selected by [kind], on the captured [first] and [second] values.
 */
class LiveStreamAction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Any? {

    /**
     * Stores the view state as first and the toggle state as second, the reverse of the parameter
     * order, because branch 1 reads them that way round.
     */
    constructor(toggless: MutableState, state: LiveStreamViewState) : this(1, state, toggless)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // A mismatch between kind and the stored values fails with ClassCastException only when
        // invoked, not at construction.
        when (kind) {
            0 -> return toggleFullScreen(first as LiveStreamViewState, second as Activity)
            1 -> return toggleSubtitles(second as State, first as LiveStreamViewState)
            2 -> return submitPollVote(first as LiveStreamViewState, second as LiveStreamViewModel)
            3 -> {
                val updateViewParams = first as (Map<String, String?>, String?, MetadataParamField, Boolean) -> Unit
                val viewParamState = second as ViewParamState
                updateViewParams(viewParamState.getValues(), null, MetadataParamField.ManualInput, false)
                return Unit
            }
            else -> {
                // Every kind outside 0 to 3 ends up here. If no PreviewView is set, or it gives no
                // bitmap, the scanner is not called and Unit is still returned.
                val previewViewReference = first as MutableState
                val barcodeScanner = second as (InputImage) -> Unit
                (previewViewReference.value as PreviewView?)?.getBitmap()?.let { bitmap ->
                    val inputImage = InputImage.fromBitmap(
                        bitmap,
                        (previewViewReference.value as PreviewView?)?.rotation?.toInt() ?: 0
                    )
                    barcodeScanner(inputImage)
                }
                return Unit
            }
        }
    }
}
