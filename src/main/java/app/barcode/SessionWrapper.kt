package app.barcode

import app.proxy.ProxyCacheHolder
import com.belritra.datacapture.barcode.internal.module.capture.NativeBarcodeCaptureSession

/**
 * Keeps the native session; the proxy cache reference is read once at construction.
 */
internal class SessionWrapper(val nativeSession: NativeBarcodeCaptureSession) {
    private val proxyCache = ProxyCacheHolder.proxyCache
}
