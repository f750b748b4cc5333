/*
 * Checks that a BarcodeCapture mode points at its CaptureContext once it is added and at nothing
 * once it is removed. The test wraps a native context built from blank strings in CaptureContext.
 * It then drives each step by hand: first a ModeUpdateTask, then the callback on the listener
 * registered with the native context. These calls stand where the engine would act.
 */
package app.capture2

import app.barcode.BarcodeCapture
import app.barcode.CaptureSettings
import app.capture.core.SdkContext
import com.belritra.datacapture.barcode.data.CapturePreset
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContextSettings
import com.prirero.android.FakeAndroidKeyStore
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import power.BatterySavingPolicy
import timing.OperationQueue
import java.util.EnumSet

/** A capture mode added to a context knows that context until it is removed again. */
@RunWith(RobolectricTestRunner::class)
class CaptureContextModeTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun modeAddedByTheEngineIsAttachedToItsContextAndDetachedOnRemoval() {
        // The application context is set before any SDK object is created.
        SdkContext.appContext = RuntimeEnvironment.getApplication()
        val nativeContext = NativeDataCaptureContext.createWithDeviceName(
            "", "", "", "", "", "", "", "", "", "", ArrayList<Any>(), Any(), false,
            NativeDataCaptureContextSettings.create()
        )
        // The listener fetched next is expected to be the only one on the native context; single()
        // throws if there are none or several.
        val context = CaptureContext(nativeContext)
        val mode = BarcodeCapture(
            context, CaptureSettings(EnumSet.of(CapturePreset.TRANSPORT)), BatterySavingPolicy(OperationQueue.sharedInstance)
        )
        // The engine tells the context's own listener about the mode it added, then removed.
        val engineListener = nativeContext.listeners.single() as DataCaptureContextListener

        // Kind 1 runs before the added callback.
        ModeUpdateTask(context, mode, 1).run()
        engineListener.onModeAdded(context, mode)
        // The mode now reports this context.
        assertSame(context, mode.dataCaptureContext)

        // Kind 0 runs before the removed callback.
        ModeUpdateTask(context, mode, 0).run()
        engineListener.onModeRemoved(context, mode)
        // After removal the mode holds no context.
        assertNull(mode.dataCaptureContext)
    }
}
