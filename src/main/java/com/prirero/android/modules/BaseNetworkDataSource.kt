/*
 * Base for network data sources that gives subclasses UI and IO dispatchers and turns an OkHttp
 * response into a value through caller-supplied parse and error callbacks.
 */
package com.prirero.android.modules

import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.Response
import okhttp3.ResponseBody

abstract class BaseNetworkDataSource(
    val uiDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher
) {

    fun <T> handleResponse(
        response: Response,
        parse: (responseBody: ResponseBody) -> T,
        handleError: (Response) -> T = { throw Throwable(it.message) },
    ): T {
        try {
            return when (response.code) {
                // Only status 200 is parsed; any other code, other 2xx codes included, goes to
                // handleError, which by default throws a Throwable with the response message.
                200 ->
                    response.body?.let { body ->
                        parse(body)
                    } ?: throw Throwable("Response is empty!")
                else -> {
                    handleError(response)
                }
            }

        } finally {
            response.body?.close()
        }
    }

    companion object {

    }

}
