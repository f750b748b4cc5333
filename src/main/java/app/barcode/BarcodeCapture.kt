package app.barcode

import app.capture2.CaptureContext
import app.capture2.DataCaptureModeHolder
import app.capture2.FrameForwarder
import com.belritra.datacapture.barcode.internal.module.capture.NativeBarcodeCapture
import com.belritra.datacapture.barcode.internal.module.capture.NativeBarcodeCaptureSettings
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureMode
import feedback.CaptureFeedback
import power.BatterySavingPolicy
import timing.FrameTimingTracker
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The barcode capture mode: the native mode built from the settings, the context it is attached
 * to (set when a context adds or removes it) and the listeners told of its scans.
 */
class BarcodeCapture(
    context: CaptureContext?,
    settings: CaptureSettings,
    val batterySavingPolicy: BatterySavingPolicy,
) : DataCaptureModeHolder {
    val nativeHolder: Lazy<Any> = lazyOf(NativeBarcodeCapture(settings.settings._context as NativeBarcodeCaptureSettings))
    internal val listeners = CopyOnWriteArraySet<BarcodeCaptureListener>()
    var dataCaptureContext: CaptureContext? = null
        private set
    /** The feedback given on each scan, replaceable in place. */
    val feedbackHolder = FeedbackHolder(CaptureFeedback(null, null))
    val delegate get() = batterySavingPolicy

    fun nativeMode() = nativeHolder.value as NativeDataCaptureMode

    override fun getMode() = nativeMode()

    override fun attachTo(dataCaptureContext: CaptureContext?) {
        this.dataCaptureContext = dataCaptureContext
    }

    class FeedbackHolder(var feedback: CaptureFeedback)

    companion object {
        /** Lets the context's frames be timed by the policy's tracker (once per context). */
        @JvmStatic
        fun syncContext(context: CaptureContext, tracker: FrameTimingTracker) {
            if (context.frameListeners.none { it is FrameForwarder && it.owner === tracker }) context.frameListeners.add(FrameForwarder(tracker))
        }
    }
}
