/*
 * Builds an SSLSocketFactory from an SSLContext whose protocol name comes from StringTable entry
 * 7644, using the holder's trust managers.
 */
package com.belritra.datacapture.core.internal.module.https.belritra

import app.http.TrustManagerHolder
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import text.StringTable

internal class K(private val d: TrustManagerHolder) :
    () -> SSLSocketFactory {

    override fun invoke(): SSLSocketFactory {
        val context = SSLContext.getInstance(StringTable.get(7644))
        // Null key managers offer no client certificate, and a null SecureRandom uses the
        // provider's default.
        context.init(null, d.trustManagers.value, null)

        return context.socketFactory
    }
}
