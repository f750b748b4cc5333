/*
 * Builds the HTTPS trust manager array with new instances on each call, in a fixed order.
 */
package com.belritra.datacapture.core.internal.module.https.belritra

import app.gesture.TrustManagerSource
import app.trustmanager.BelritraTrustManager
import com.belritra.datacapture.core.internal.module.https.trusts.AllowExpiredCertificatesTrustManager
import com.belritra.datacapture.core.internal.module.https.trusts.ExtendedX509TrustManager

internal class L(
    private val d: TrustManagerSource
) : () -> Array<ExtendedX509TrustManager> {

    override fun invoke(): Array<ExtendedX509TrustManager> {
        val trustManagers = mutableListOf<ExtendedX509TrustManager>()
        // The list keeps insertion order, so BelritraTrustManager sits at index 0 and
        // AllowExpiredCertificatesTrustManager at index 1.
        trustManagers += BelritraTrustManager()
        trustManagers += AllowExpiredCertificatesTrustManager()

        return trustManagers.toTypedArray()
    }
}
