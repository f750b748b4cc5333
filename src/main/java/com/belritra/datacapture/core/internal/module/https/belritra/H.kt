/*
 * Runs one HTTPS exchange on a request. It publishes InitialState, reads the status code,
 * publishes ConnectedState.SUCCESS or ERROR, reads the matching stream to the end, and publishes
 * SuccessState with the code, the header map e and the body bytes. Failures while reading the body
 * go to fail(), but a failure reading the status code is thrown as s_2.
 */
package com.belritra.datacapture.core.internal.module.https.belritra

import app.http.ConnectedState
import app.http.HttpsRequest
import app.http.InitialState
import app.http.SuccessState
import com.belritra.datacapture.core.internal.module.https.NativeHttpsResponse
import java.io.IOException
import java.io.InputStream
import java.net.UnknownServiceException

internal class H(
    private val d: HttpsRequest,
    private val e: HashMap<String, String>,
) : () -> Unit {

    override fun invoke() {
        with(d) {

            state = InitialState
            dispatchState()

            val responseCode = try {
                connectionHolder.connection.value.responseCode
            } catch (e: IOException) {
                // This throw is outside the inner try, so this path never reaches fail().
                throw s_2(e)
            }

            try {
                // Only 200 to 299 counts as success. For example, 204 takes the input stream,
                // while 301 or 404 takes the error stream.
                val stream = when (responseCode in 200..299) {
                    true -> {
                        state = ConnectedState.SUCCESS
                        dispatchState()
                        try {
                            connectionHolder.connection.value.inputStream!!
                        } catch (e: UnknownServiceException) {
                            // UnknownServiceException is caught before IOException because it is a
                            // subclass of it.
                            throw A(e)
                        } catch (e: IOException) {
                            throw p_2(e)
                        }
                    }
                    false -> {
                        state = ConnectedState.ERROR
                        dispatchState()
                        try {
                            // The !! turns a missing error stream into a NullPointerException, and
                            // the outer catch passes that to fail().
                            connectionHolder.connection.value.errorStream!!
                        } catch (e: UnknownServiceException) {
                            throw A(e)
                        } catch (e: IOException) {
                            throw p_2(e)
                        }
                    }
                }.use(InputStream::readBytes)

                val response = NativeHttpsResponse(responseCode, this@H.e, stream)

                state = SuccessState(response)
                dispatchState()
            } catch (throwable: Throwable) {
                fail(throwable)
            }
        }
    }
}
