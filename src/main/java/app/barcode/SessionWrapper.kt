/*
 * Pairs a native barcode capture session with the shared proxy cache, which is read once at
 * construction.
 */
package app.barcode

import com.belritra.datacapture.barcode.internal.module.capture.NativeBarcodeCaptureSession
import proxy.SharedProxyCache

internal class SessionWrapper(val nativeSession: NativeBarcodeCaptureSession) {
    val proxyCache = SharedProxyCache.cache
}
