// Stand-in for the barcode-capture SDK's device id hashing (com.belritra.datacapture.core.internal.module.capture.NativeDeviceIdUtils); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.capture

import java.security.MessageDigest

object NativeDeviceIdUtils {
    /** The SHA-256 of the id, as hex. */
    @JvmStatic
    fun hashDeviceId(id: String): String? =
        MessageDigest.getInstance("SHA-256").digest(id.toByteArray()).joinToString("") { "%02x".format(it) }
}
