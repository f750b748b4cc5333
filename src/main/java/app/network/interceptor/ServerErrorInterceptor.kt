/*
 * Passes each request on through the OkHttp chain and asks the offline manager to verify backend
 * state after a 5xx response or a SocketException. It returns the response unchanged or rethrows
 * the exception.
 */
package app.network.interceptor

import app.services.AppContainer
import java.io.IOException
import java.net.SocketException
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class ServerErrorInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        try {
            val response = chain.proceed(chain.request())

            // Server errors are reported for every endpoint except the info request
            if (!chain.request().url.toString().endsWith("/api/v1/info") && response.code in 500..599) {
                AppContainer.offlineManagerProvider().verifyBackendState()
            }

            return response
        } catch (e: SocketException) {
            Timber.e(e)

            AppContainer.offlineManagerProvider().verifyBackendState()
            // Rethrown after the check so the caller still sees the network failure.
            throw e
        }
    }
}
