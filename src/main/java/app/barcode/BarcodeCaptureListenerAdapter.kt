/*
 * Bridges native barcode capture callbacks to a BarcodeListenerAdapter by mapping each native
 * mode, session and frame object to its proxy in the shared proxy cache. Every callback first
 * resolves the BarcodeCapture through a weak reference and does nothing once it has been
 * collected. The scan and session-update callbacks resolve the mode, session and frame proxies in
 * that order and then hand all three to the owner. Observation start and stop only resolve the
 * mode proxy.
 */
package app.barcode

import app.proxy.ProxyCacheHolder
import app.capture.core.FrameDataWrapper
import com.belritra.datacapture.barcode.capture.J
import com.belritra.datacapture.barcode.capture.K
import com.belritra.datacapture.barcode.capture.L
import com.belritra.datacapture.barcode.capture.M
import com.belritra.datacapture.barcode.capture.N
import com.belritra.datacapture.barcode.capture.O
import com.belritra.datacapture.barcode.capture.P
import com.belritra.datacapture.barcode.capture.Q
import com.belritra.datacapture.barcode.internal.module.capture.NativeBarcodeCapture
import com.belritra.datacapture.barcode.internal.module.capture.NativeBarcodeCaptureListener
import com.belritra.datacapture.barcode.internal.module.capture.NativeBarcodeCaptureSession
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import java.lang.ref.WeakReference

internal class BarcodeCaptureListenerAdapter(
    private val owner: BarcodeListenerAdapter,
    @Suppress("CanBeParameter")
    barcodeCapture: BarcodeCapture
) : NativeBarcodeCaptureListener() {

    private val proxyCache = ProxyCacheHolder.proxyCache
    /**
     * Held weakly, so this listener does not keep the capture alive; any callback after it is
     * collected returns early.
     */
    private val barcodeCaptureRef = WeakReference(barcodeCapture)

    /**
     * The cast fails with ClassCastException if the cache already maps this native mode to
     * something other than a BarcodeCapture; the returned proxy is discarded.
     */
    override fun onObservationStarted(mode: NativeBarcodeCapture) {
        val barcodeCapture = barcodeCaptureRef.get() ?: return
        // Only makes sure the mode proxy is cached.
        proxyCache.getOrPut(
            nativeCls = NativeBarcodeCapture::class,
            native = mode,
            creator = J(barcodeCapture),
        ) as BarcodeCapture
    }

    override fun onObservationStopped(mode: NativeBarcodeCapture) {
        val barcodeCapture = barcodeCaptureRef.get() ?: return
        // Only makes sure the mode proxy is cached.
        proxyCache.getOrPut(
            nativeCls = NativeBarcodeCapture::class,
            native = mode,
            creator = K(barcodeCapture),
        ) as BarcodeCapture
    }

    override fun onScan(
        mode: NativeBarcodeCapture,
        session: NativeBarcodeCaptureSession,
        data: NativeFrameData
    ) {
        val barcodeCapture = barcodeCaptureRef.get() ?: return

        val modeProxy = proxyCache.getOrPut(
            nativeCls = NativeBarcodeCapture::class,
            native = mode,
            creator = L(barcodeCapture),
        ) as BarcodeCapture

        // The cached session proxy must be a LazyFeedbackHolder; any other cached type fails this
        // cast before the owner is called.
        val sessionProxy = proxyCache.getOrPut(
            nativeCls = NativeBarcodeCaptureSession::class,
            native = session,
            creator = M(barcodeCapture),
        ) as LazyFeedbackHolder

        // Unlike the mode and session creators, the frame creator is built from the native frame
        // itself rather than from the capture.
        val dataProxy = proxyCache.getOrPut(
            nativeCls = NativeFrameData::class,
            native = data,
            creator = N(data),
        ) as FrameDataWrapper
        // Reached only after all three casts succeed, and the casts are to non-null types, so the
        // owner never receives a null proxy.
        owner.onBarcodeScanned(modeProxy, sessionProxy, dataProxy)
    }

    override fun onSessionUpdated(
        mode: NativeBarcodeCapture,
        session: NativeBarcodeCaptureSession,
        data: NativeFrameData
    ) {
        val barcodeCapture = barcodeCaptureRef.get() ?: return

        val modeProxy = proxyCache.getOrPut(
            nativeCls = NativeBarcodeCapture::class,
            native = mode,
            creator = O(barcodeCapture),
        ) as BarcodeCapture
        val sessionProxy = proxyCache.getOrPut(
            nativeCls = NativeBarcodeCaptureSession::class,
            native = session,
            creator = P(barcodeCapture),
        ) as LazyFeedbackHolder
        val dataProxy = proxyCache.getOrPut(
            nativeCls = NativeFrameData::class,
            native = data,
            creator = Q(data),
        ) as FrameDataWrapper
        // Same resolution order as onScan, but the result goes to the owner's session-update hook.
        owner.onSessionUpdated(modeProxy, sessionProxy, dataProxy)
    }

}
