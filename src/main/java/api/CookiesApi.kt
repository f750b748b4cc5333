package api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface CookiesApi {
    /** Renews the event session's cookies; run blocking, only the HTTP status is read. */
    @POST
    fun renew(@Url url: String, @HeaderMap headers: Map<String, String>): Call<ResponseBody>
}
