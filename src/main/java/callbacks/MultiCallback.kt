/*
 * Adapts OkHttp's Callback to four kinds of consumer, chosen by the integer kind that is fixed at
 * construction. Kind 0 forwards the raw result to a ResponseCallback. Kind 1 posts a
 * CallbackRunner with a status code through the NetworkRequester's mainHandler. Kind 2 shows a
 * translated toast on the LockStateHolder's view. Any other kind feeds a Glide DataCallback and
 * stores the body in a ResponseBodyHolder. The target and handler arguments are untyped and cast
 * inside each branch, so a caller must pair kind with matching objects or the cast throws
 * ClassCastException.
 */
package callbacks

import app.lock2.LockStateHolder
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import app.image.ResponseBodyHolder
import app.net.handler.CallbackRunner
import app.net.handler.Callbacks
import app.net.handler.NetworkRequester
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import responses.ResponseCallback

/**
 * The meaning of target and handler depends on kind; kind 0 and kind 2 read only handler, while
 * kinds 1 and 3 use both.
 */
class MultiCallback(

    private val kind: Int, private val target: Any?, private val handler: Any?

) : Callback {

    /**
     * Builds the Glide image variant with kind 3. The holder becomes target and the Glide callback
     * becomes handler, which is the reverse of the parameter order here.
     */
    constructor(
        imageCallback: DataFetcher.DataCallback<in InputStream>,
        imageResponseBody: ResponseBodyHolder,
    ) : this(3, imageResponseBody, imageCallback)

    override fun onFailure(
        call: Call,
        e: IOException
    ) {

        when (kind) {

            0 -> {

                (handler as ResponseCallback).onFailure(e)
            }

            // Code 0 reports failure to the Callbacks, run through mainHandler rather than
            // directly on the OkHttp callback.
            1 -> {

                (target as NetworkRequester).mainHandler.post(CallbackRunner(handler as Callbacks, 0))
            }

            // A transport failure shows the same general_error message as a non-200 reply in
            // onResponse.
            2 -> {

                (handler as LockStateHolder).lockState.apply {

                    view.showToastMessage(
                        translationHelper.translate("app_lock.forgot_password.general_error")
                    )
                }
            }

            else -> {

                (handler as DataFetcher.DataCallback<in InputStream>).onLoadFailed(e)
            }
        }
    }

    override fun onResponse(
        call: Call,
        response: Response
    ) {

        when (kind) {

            0 -> {

                (handler as ResponseCallback).onResponse(response)
            }

            1 -> {

                // The body is never read here, so the response is closed at once; response.code
                // stays readable afterwards.
                response.close()

                // Only exactly 200 counts as success. For example, a 204 still posts code 1, and
                // only 200 posts code 2.
                if (response.code != HttpURLConnection.HTTP_OK) {

                    (target as NetworkRequester).mainHandler.post(CallbackRunner(handler as Callbacks, 1))
                } else {

                    (target as NetworkRequester).mainHandler.post(CallbackRunner(handler as Callbacks, 2))
                }
            }

            2 -> {

                response.close()

                // As in kind 1, only 200 shows the email_sent message, and every other status
                // shows general_error.
                if (response.code == HttpURLConnection.HTTP_OK) {

                    (handler as LockStateHolder).lockState.apply {

                        view.showToastMessage(
                            translationHelper.translate("app_lock.forgot_password.email_sent")
                        )
                    }
                } else {

                    (handler as LockStateHolder).lockState.apply {

                        view.showToastMessage(
                            translationHelper.translate("app_lock.forgot_password.general_error")
                        )
                    }
                }
            }

            else -> {

                // Kind 3 and any other unlisted kind land here.
                val imageResponseBody = target as ResponseBodyHolder

                // The body is stored on the holder before the status check, so the holder
                // references it whether or not the request succeeded.
                imageResponseBody.responseBody = response.body

                // Unlike kinds 1 and 2, any 2xx status passes here.
                if (response.isSuccessful) {

                    val respondBody = imageResponseBody.responseBody

                    // On success with no body, Glide gets an HttpException carrying 404. Otherwise
                    // it gets the body's open stream, which is not closed here.
                    if (respondBody != null) {

                        (handler as DataFetcher.DataCallback<in InputStream>).onDataReady(respondBody.byteStream())
                    } else {

                        (handler as DataFetcher.DataCallback<in InputStream>).onLoadFailed(
                            HttpException("respondBody is null", HttpURLConnection.HTTP_NOT_FOUND)
                        )
                    }
                } else {

                    (handler as DataFetcher.DataCallback<in InputStream>).onLoadFailed(
                        HttpException(
                            response.message,
                            response.code
                        )
                    )
                }
            }
        }
    }
}
