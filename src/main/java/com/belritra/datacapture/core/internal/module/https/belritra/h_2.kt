/*
 * Opens and sets up an HttpsURLConnection from the holder's config. It applies the trust manager
 * holder, copies the config headers, sets the User-Agent, and sets the method and stream flags for
 * GET or POST. It then passes the original URL and the connection's URL to checkRedirect, and
 * rethrows each failure as a wrapper chosen by exception type.
 */
package com.belritra.datacapture.core.internal.module.https.belritra

import app.gesture.TrustManagerSource
import app.http.HttpsConnectionHolder
import com.belritra.datacapture.core.internal.module.https.NativeHttpsMethod
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import javax.net.ssl.HttpsURLConnection

internal class h_2(
    private val d: HttpsConnectionHolder
) : () -> HttpsURLConnection {

    override fun invoke(): HttpsURLConnection {
        val config = d.config
        try {
            val url1 = URL(config.url)
            return (url1.openConnection() as HttpsURLConnection).apply {

                with(config) {
                    trustManagerHolder.applyTo(this@apply)
                    headers.forEach { (key, value) -> setRequestProperty(key, value) }
                }

                // This is set after the config headers, so it replaces any User-Agent they supply.
                setRequestProperty("User-Agent", "BelritraInternal")

                when (config.method) {
                    NativeHttpsMethod.GET -> {
                        requestMethod = "GET"
                        doInput = true
                        doOutput = false
                    }
                    NativeHttpsMethod.POST -> {
                        requestMethod = "POST"
                        doInput = true
                        doOutput = true
                        // 0 selects the default chunk length, so the POST body is streamed in
                        // chunks without a Content-Length computed in advance.
                        setChunkedStreamingMode(0)
                    }
                    else -> {}
                }

                val url2 = this.url
                TrustManagerSource.checkRedirect(url1, url2)
            }
        } catch (e: MalformedURLException) {
            // MalformedURLException is caught before IOException because it is a subclass of it.
            throw x_2(e)
        } catch (e: IOException) {
            throw o_2(e)
        } catch (e: ClassCastException) {
            // This is raised when openConnection returns a connection that is not HTTPS, for
            // example for an http URL.
            throw w_2(e)
        } catch (e: Exception) {
            throw z_2(e)
        }
    }
}
