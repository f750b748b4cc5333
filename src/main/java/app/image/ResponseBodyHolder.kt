package app.image

import okhttp3.ResponseBody

/** Keeps the body of an image response, so the image fetcher can close it when done. */
class ResponseBodyHolder {
    var responseBody: ResponseBody? = null
}
