/*
 * Runs one action chosen by an integer tag fixed at construction, casting params to the type that
 * tag expects, so a mismatched pair throws ClassCastException only when run. Tag 0 deactivates a
 * FrameState, completes any pendingCapture stored by FrameProcessor.handleResult and clears busy.
 * The other tags start an animation or call hint, dialog, feed, scanner, note, PDF and clapping
 * helpers, or remove a view.
 */
package app.camera

import android.graphics.drawable.AnimatedVectorDrawable
import app.activation.ActivationAction
import app.adapter.WrappedTarget
import app.audio.DispatchRunnable
import app.viewfinder.KeyResolver
import com.prirero.android.activation.emaillogin.success.presentation.ActivationEmailSuccessStateProvider
import com.prirero.android.fragments.dialogs.feed.CameraDialogFragment
import com.prirero.android.lock.event.show.ShowLockFragment
import com.prirero.android.models.block.common.HintEditTextBlockCreator
import com.prirero.android.modules.feed.BaseFeedBlockCreator
import com.prirero.android.modules.feed.`BaseFeedBlockCreator$blockReloadReceiver$1`
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import com.prirero.android.notes.NoteNavUi
import com.prirero.android.pdf.showpdf.ShowPdfFragment
import com.prirero.android.ui.layouts.ClappingView
import hint.switchmaps.HintController
import hint.switchmaps.HintEditText
import hint.switchmaps.HintView
import hint.switchmaps.ResourceProvider

class TaskRunnable(val params: Any, val tag: Int) : Runnable {

  override fun run() {
    // A tag outside 0 to 15 falls to the last branch and casts params to ClappingView.
    when (tag) {
      // apply returns the same FrameState, so the three steps run in order on one object.
      0 -> (params as FrameState)
        .apply { setActive(false) }
        .apply { pendingCapture?.complete() }
        .apply { busy = false }
      1 -> (params as AnimatedVectorDrawable).apply { start() }
      2 -> (params as ResourceProvider).action?.invoke()
      3 -> (params as HintEditText).hintPresenter.setText(1f)
      4 -> {
        val controller = params as HintController
        // When viewRef.get() gives null, nothing is posted. Otherwise the cast assumes the view is
        // a HintEditText.
        val view = controller.viewRef.get() as HintView?
        if (view != null) {
          (view as HintEditText).textView.post(DispatchRunnable(6, view, controller))
        }
      }

      5 -> (params as Function0<*>).invoke()
      6 -> {
        (params as KeyResolver).resolve()
      }

      7 -> (params as ActivationEmailSuccessStateProvider).onAction(ActivationAction.PROCEED)
      8 -> {
        val target = params as WrappedTarget
        target.parentView?.removeView(target)
      }

      9 -> CameraDialogFragment.openCamera(params as CameraDialogFragment)
      10 -> ShowLockFragment.showLockForEvent(params as String)
      11 -> HintEditTextBlockCreator.requestHintFocus(params as HintEditTextBlockCreator)
      12 -> `BaseFeedBlockCreator$blockReloadReceiver$1`.onReload(params as BaseFeedBlockCreator)
      13 -> ScannerNavFragment.restartScanner(params as ScannerNavFragment)
      14 -> NoteNavUi.refreshNote(params as NoteNavUi)
      15 -> ShowPdfFragment.updatePageIndicator(params as ShowPdfFragment)
      else -> ClappingView.resetClap(params as ClappingView)
    }
  }
}
