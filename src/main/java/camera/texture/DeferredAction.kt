/*
 * Packs three untyped arguments and an int kind into a Runnable, then casts them in run according
 * to kind, so each caller must pass values in the order and types its branch expects or run throws
 * ClassCastException. Kinds 0 and 1 manage camera surfaces: 0 tears down the render thread's
 * preview surface and EGL state, and 1 attaches a new SurfaceTexture to a frame source and reopens
 * the capture session. Kinds 2 and 3 apply hint operations and report them finished to the
 * presenter. Kinds 4 to 6 and every other value forward their arguments to UI helpers.
 */
package camera.texture

import android.graphics.SurfaceTexture
import android.view.ViewGroup
import android.widget.ImageView
import app.camera.FrameSourceHolder
import app.camera.SurfaceHolder
import app.camera.FrameProcessor
import app.camera.TaskRunnable
import app.capture3.AppServices
import com.makeramen.roundedimageview.RoundedImageView
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import com.prirero.android.models.agenda.`RegularAgendaRowInfo$getInlineImage$2`
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.InlineBlockCreator
import com.prirero.android.modules.feed.`InlineBlockCreator$mBlockLeftActionListener$1`
import com.prirero.android.modules.feed.TopLevelFeedBlockCreator
import com.prirero.android.modules.feed.`TopLevelFeedBlockCreator$initClickListenerForModeratorButton$1`
import com.prirero.android.modules.qrscanner.ScannerQrFragment
import hint.switchmaps.HintPresenter
import hint.switchmaps.HintRenderer
import hint.switchmaps.HintView
import hint.switchmaps.ShowHintOperation
import hint.switchmaps.UpdateHintOperation
import support.TaggedHolder

// Runs one of several deferred tasks, selected by kind
class DeferredAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Reorders its arguments to match branch 1: the SurfaceTexture goes in second and the holder
     * in third.
     */
    constructor(
        callback: FrameSourceHolder,
        renderSubscription: TaggedHolder,
        surfaceTexture: SurfaceTexture,
    ) : this(callback, surfaceTexture, renderSubscription, 1)

    override fun run() {
        when (kind) {
            0 -> {
                val rt = first as CameraTextureRenderThread
                val st = second as SurfaceTexture
                val block = third as () -> Unit
                // Skipped entirely once the thread is released. releaseSurface does nothing for a
                // texture that is not current, but eglHolder is still released and block still
                // runs.
                if (!rt.released.get()) {
                    rt.releaseSurface(st)

                    rt.eglHolder?.release()
                    block()
                }
            }

            1 -> {
                val target = first as FrameSourceHolder
                val holder = third as TaggedHolder
                val surfaceTexture = second as SurfaceTexture
                // The new holder is stored on the frame source even when no camera device or
                // handler exists; only reopening the session is skipped.
                val surfaceHolder = SurfaceHolder(holder, surfaceTexture)
                val frameSource = target.frameSource

                frameSource.surfaceHolder = surfaceHolder
                val stateListener = target.stateListener

                val cameraDevice = frameSource.cameraDevice
                val handler = frameSource.handler()
                if (cameraDevice != null && handler != null) {
                    // Any existing capture session is closed before a new one is opened with the
                    // new surface holder.
                    frameSource.captureSession?.close()
                    val cameraCharacteristics = frameSource.cameraInfo

                    val frameProcessor = FrameProcessor(
                        target.callback,
                        frameSource,
                        surfaceHolder,
                    )

                    AppServices.openCameraSession(
                        handler,
                        cameraDevice,
                        cameraCharacteristics,
                        surfaceHolder,
                        stateListener,
                        frameProcessor,
                    )
                }
            }

            2 -> {
                val hint = first as HintRenderer
                val operation = second as ShowHintOperation
                val presenter = third as HintPresenter

                hint as HintView
                hint.hintView.text = operation.hintText
                hint.applyStyle(operation.style)

                // Queues TaskRunnable kind 3 on the hint's main handler to run 200 ms later.
                hint.mainHandler.postDelayed(TaskRunnable(hint, 3), 200L)

                // Uses the hint view's top margin as the icon target, or 0 when its layout params
                // are not margin params.
                hint.iconOffset.setTargetOffset(
                    hint.hintView.layoutParams.let { it as? ViewGroup.MarginLayoutParams }?.topMargin ?: 0,
                )

                // Offset animations start only if the hint is not already animated into view; the
                // presenter is notified either way.
                if (!hint.animatedIntoView) {
                    hint.anchorOffset.start()
                    hint.iconOffset.start()
                }
                presenter.onOperationFinished()
            }

            3 -> {
                val hint = first as HintRenderer
                val operation = second as UpdateHintOperation
                val presenter = third as HintPresenter

                (hint as HintView).applyStyle(operation.style)
                presenter.onOperationFinished()
            }

            // Kinds 4 to 6 forward the three arguments, cast in the order each helper takes.
            4 -> {
                `RegularAgendaRowInfo$getInlineImage$2`.setRoundImageDrawable(
                    first as ImageView,
                    second as RegularAgendaRowInfo,
                    third as RegularAgendaRowInfo.InlineImage,
                )
            }

            5 -> {
                `InlineBlockCreator$mBlockLeftActionListener$1`.refreshFooter(
                    first as InlineBlockCreator,
                    second as MultipleActionBlockData.Actions,
                    third as BlockCreator.BlockViewHolder,
                )
            }

            6 -> {
                `TopLevelFeedBlockCreator$initClickListenerForModeratorButton$1`.applyModeratorActions(
                    first as List<Nothing>,
                    second as TopLevelFeedBlockCreator,
                    third as BlockCreator.BlockViewHolder,
                )
            }

            else -> {
                // Every kind above 6 or below 0 ends up here.
                ScannerQrFragment.showQrBitmap(
                    first as RoundedImageView,
                    second as String,
                    third as ScannerQrFragment,
                )
            }
        }
    }
}
