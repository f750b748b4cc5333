/*
 * Factory that builds a new TrustManagerHolder around a new TrustManagerSource on each call.
 */
package com.belritra.datacapture.core.internal.module.https.belritra

import app.gesture.TrustManagerSource
import app.http.TrustManagerHolder

internal object P : () -> TrustManagerHolder {
    override fun invoke(): TrustManagerHolder {
        return TrustManagerHolder(TrustManagerSource())
    }
}
