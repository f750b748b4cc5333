/*
 * Implements the capture-context listener as one class whose behaviour is chosen by kind, which
 * also fixes what target must be. Kind 0 expects a BarcodeCapture and reacts only to a listener
 * being added, by syncing the context with target.delegate.current(). Kind 1 expects a
 * WeakReference to a CaptureContext and fans each event out to that context's listeners. Kind 2
 * expects a DataCaptureView and posts a frame-source change task on listener-added, attach and
 * detach. Any other kind is handled only in onSettingsApplied, where target must be a two-argument
 * function.
 */
package app.barcode

import androidx.fragment.app.r_2
import app.camera.source.StateSource
import app.capture2.CaptureContext
import app.capture2.DataCaptureContextListener
import app.capture2.DataCaptureModeHolder
import com.belritra.datacapture.core.internal.module.ui.FrameSourceChangeTask
import com.belritra.datacapture.core.internal.sdk.common.NativeContextStatusCompat
import com.belritra.datacapture.core.ui.DataCaptureView
import java.lang.ref.WeakReference
import settings.ModeSettings
import status.ContextStatus

/**
 * A target of the wrong type for its kind is not caught at construction; it fails with
 * ClassCastException at the first event that casts it.
 */
class ContextStateListener(
    val target: Any,
    val kind: Int,
) : DataCaptureContextListener {
    /**
     * Builds a kind-1 forwarder; the context is held weakly, so once it is collected every
     * forwarded event is dropped.
     */
    constructor(captureContext: CaptureContext) : this(WeakReference(captureContext), 1)


    override fun onListenerAdded(dataCaptureContext: CaptureContext, stateSource: StateSource) {
        when (kind) {
            0 ->
                BarcodeCapture.syncContext(dataCaptureContext, (target as BarcodeCapture).delegate.current())


            1 -> {
                (target as WeakReference<CaptureContext>).get()?.listeners?.forEach {
                    it.onListenerAdded(dataCaptureContext, stateSource)
                }
            }

            2 -> {
                val captureView = target as DataCaptureView
                // The task carries the new state source, while the detach and attach paths pass
                // the context's capture mode and null instead.
                captureView.g.f?.executeIfAlive(
                    FrameSourceChangeTask(stateSource)
                )
                // A control present here is not expected; the first one fails.
                val controls = captureView.getControls().iterator()
                if (controls.hasNext()) {
                    r_2.w(controls.next())
                    throw NullPointerException()
                }
            }

        }
    }

    override fun onModeRemoved(
        dataCaptureContext: CaptureContext,
        dataCaptureMode: DataCaptureModeHolder
    ) {
        when (kind) {
            0 -> {

            }

            1 -> {
                (target as WeakReference<CaptureContext?>).get()?.listeners?.forEach {
                    it.onModeRemoved(dataCaptureContext, dataCaptureMode)
                }
            }

            2 -> {

            }

        }
    }

    override fun onSettingsApplied(dataCaptureContext: CaptureContext, contextStatus: ModeSettings) {
        when (kind) {
            0 -> {

            }

            1 -> {
                (target as WeakReference<CaptureContext?>).get()?.listeners?.forEach {
                    it.onSettingsApplied(dataCaptureContext, contextStatus)
                }
            }

            2 -> {

            }

            else -> {
                // The settings argument must be a ContextStatus here. The target callback runs
                // only when the native status is reported invalid, and it receives the native
                // status and its details.
                contextStatus as ContextStatus
                if (!NativeContextStatusCompat.isValid(contextStatus.nativeStatus)) {
                    (target as (Any?, Any?) -> Unit).invoke(
                        contextStatus.nativeStatus,
                        contextStatus.details
                    )
                }
            }
        }
    }

    override fun onContextDetached(dataCaptureContext: CaptureContext) {
        when (kind) {
            0 -> {

            }

            1 -> {
                (target as WeakReference<CaptureContext?>).get()?.apply {
                    // Under the context's lock the flag is set and the listener list is copied.
                    // The callbacks then run on the copy outside the lock, so a listener that adds
                    // or removes listeners does not change this loop.
                    synchronized(lock) {
                        enabled = true
                        listeners.toList()
                    }.forEach {
                        it.onContextDetached(dataCaptureContext)
                    }
                }
            }

            2 -> {
                val captureView = target as DataCaptureView

                val controller = dataCaptureContext.captureMode
                captureView.g.f?.executeIfAlive(
                    FrameSourceChangeTask(controller)
                )
                // A control present here is not expected; the first one fails.
                val controls = captureView.getControls().iterator()
                if (controls.hasNext()) {
                    r_2.w(controls.next())
                    throw NullPointerException()
                }
            }

        }

    }

    override fun onContextAttached(dataCaptureContext: CaptureContext) {
        when (kind) {
            0 -> {

            }

            1 -> {

            }

            2 -> {
                val captureView = target as DataCaptureView
                captureView.g.f?.executeIfAlive(
                    FrameSourceChangeTask(null)
                )
                // A control present here is not expected; the first one fails.
                val controls = captureView.getControls().iterator()
                if (controls.hasNext()) {
                    r_2.w(controls.next())
                    throw NullPointerException()
                }
            }

        }
    }

    override fun onModeAdded(
        dataCaptureContext: CaptureContext,
        dataCaptureMode: DataCaptureModeHolder
    ) {
        // Only kind 1 reacts to a mode being added; kind 0, kind 2 and every other kind ignore it.
        when (kind) {
            0 -> {}
            1 -> {
                (target as WeakReference<CaptureContext>).get()?.listeners?.forEach {
                    it.onModeAdded(dataCaptureContext, dataCaptureMode)
                }
            }

            2 -> {}
            else -> {}
        }
    }

}
