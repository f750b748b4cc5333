/*
 * Serves as one callback type for many Compose and camera hooks. kind chooses the branch, and
 * state is the single holder every branch reads or writes. Kinds 0 and 11 build a full-size
 * PreviewView for a view factory. Kind 0 also starts fetching the camera provider and gives the
 * pending result to a ProviderReadyListener on the main executor. Kind 11 stores the new view in
 * state. The focus, image-state and error kinds each write a flag, kinds 1, 2, 6 and 7 delegate,
 * and any kind above 11 calls g on the provider held in state.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup

import androidx.camera.view.PreviewView
import androidx.compose.ui.focus.FocusStateImpl

import com.prirero.android.attendancescanner.ui.drawDashboardContent
import com.prirero.android.attendancescanner.ui.onSearchFieldFocusChanged
import com.prirero.android.homefeed.HomeFeedComposeFragment

import compat.ContextHelper

import drawing.DrawArea

import events.UiEvent

import focus.FocusInfo

import futures.PendingResult

import holders.MutableValue

import loading.ImageFailed
import loading.ImageLoaded
import loading.ImageState

import kotlin.jvm.functions.Function1

class PreviewActionHandler(val kind: Int, val state: MutableValue) :
    Function1<Any?, Any?> {

    override fun invoke(any: Any?): Any? {
        when (kind) {
            0 -> {
                val context = any as Context
                val cameraProviderFuture: PendingResult = androidx.camera.lifecycle.e_2.d(context)

                // The listener gets the same state holder, so the provider can land in state after
                // the view is already returned.
                val callback = ProviderReadyListener(cameraProviderFuture, state, 0)
                cameraProviderFuture.addListener(callback, ContextHelper.getMainExecutor(context))

                return PreviewView(context, null).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            }
            1 -> return drawDashboardContent(state, any as DrawArea)
            2 -> return onSearchFieldFocusChanged(state, any as FocusInfo)
            3 -> {
                val focusState = any as FocusInfo
                // Kinds 3 and 5 behave the same: the value from the focus state's b overwrites
                // state on every change.
                state.setValue((focusState as FocusStateImpl).b())
                return Unit
            }
            4 -> {
                val imageState = any as ImageState
                // Only a failed load sets true; any other image state, such as loading or loaded,
                // resets it to false.
                if (imageState is ImageFailed) state.setValue(true) else state.setValue(false)
                return Unit
            }
            5 -> {
                val focusState = any as FocusInfo
                state.setValue((focusState as FocusStateImpl).b())
                return Unit
            }
            6 -> return HomeFeedComposeFragment.onFeedEvent(state, any as UiEvent)
            7 -> return HomeFeedComposeFragment.onFocusChanged(state, any as FocusInfo)
            8 -> {
                val imageState = any as ImageState
                // Here only a loaded image clears the flag; a failure or a state still loading
                // leaves the stored value as it was.
                if (imageState is ImageLoaded) {
                    state.setValue(false)
                }
                return Unit
            }
            9 -> {
                val focusState = any as FocusInfo
                // The flag is only cleared, never set: when a returns true the stored value stays
                // unchanged.
                if (!(focusState as FocusStateImpl).a()) {
                    state.setValue(false)
                }
                return Unit
            }
            10 -> {
                // Any throwable sets the flag to true; its type and message are ignored.
                any as Throwable
                state.setValue(true)
                return Unit
            }
            11 -> {
                val context = any as Context
                return PreviewView(context, null).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // COMPATIBLE mode makes the preview render through a TextureView instead of a
                    // SurfaceView.
                    implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                }.also {
                    state.setValue(it)
                }
            }
            else -> {
                any as PreviewView
                // A null provider in state means g is skipped.
                val cameraProvider = state.getValue() as androidx.camera.lifecycle.e_2?
                cameraProvider?.g()
                return Unit
            }
        }
    }
}
