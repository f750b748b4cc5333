/*
 * Retrofit GETs against caller-supplied URLs, one decoding a nullable key-value map, one
 * discarding the body.
 */
package api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface ConfigApi {
    @GET
    suspend fun fetchMap(@Url url: String): Response<Map<String, @JvmSuppressWildcards Any>?>
    @GET
    suspend fun ping(@Url path: String): Response<Unit>
}
