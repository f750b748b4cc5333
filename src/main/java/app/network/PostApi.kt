/*
 * Retrofit interface that POSTs a map as the body to a URL given per call, returning
 * Response<Unit>.
 */
package app.network

import kotlin.jvm.JvmSuppressWildcards
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

@JvmSuppressWildcards
interface PostApi {
    @POST
    suspend fun postToUrl(@Url url: String, @Body body: Map<String, Any>): Response<Unit>
}
