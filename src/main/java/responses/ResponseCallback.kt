package responses

import java.io.IOException
import okhttp3.Response

/** Hears how an HTTP call ended (MultiCallback, kind 0). */
interface ResponseCallback {
    fun onFailure(e: IOException)

    fun onResponse(response: Response)
}
