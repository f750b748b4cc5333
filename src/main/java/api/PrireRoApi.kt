/*
 * Gathers the app's general-purpose Retrofit endpoints, grouped by HTTP verb. Each endpoint takes
 * its target through @Url, so callers pass complete or base-relative addresses, and most also take
 * a @HeaderMap whose values Retrofit turns into header strings. Generic calls decode to untyped
 * JSON maps or lists of maps, while typed calls decode to the named models through the configured
 * converter. ResponseBody results stay unparsed, so the caller must read and close them. Every
 * method except postVoid returns a Response, so callers check the status and a possibly null body
 * themselves.
 */
package api

import com.prirero.android.activation.data.PublicActivationCode
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.pushtoken.PushToken
import com.prirero.android.ui.livestream.model.Reactions
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Url

interface PrireRoApi {

    // ── GET ───────────────────────────────────────────────────────────────────────

    /** General GET returning nullable map. */
    @GET
    suspend fun fetchMapWithHeaders(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
    ): Response<Map<String, @JvmSuppressWildcards Any>?>

    /** GET returning a map. */
    @GET
    suspend fun fetchWithHeaders(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
    ): Response<Map<String, @JvmSuppressWildcards Any>>

    /** GET returning a list of maps. */
    @GET
    suspend fun fetchListWithHeaders(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
    ): Response<List<Map<String, @JvmSuppressWildcards Any>>>

    /** GET returning typed reactions. */
    @GET
    suspend fun fetchReactions(@Url url: String): Response<Reactions>

    /** GET returning NodeInfo. */
    @GET
    suspend fun fetchNodeInfo(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
    ): Response<NodeInfo?>

    /** GET returning PdfAnnotationDocument. */
    @GET
    suspend fun fetchPdfDocument(@Url url: String): Response<PdfAnnotationDocument>

    /** GET returning the raw response body. */
    @GET
    suspend fun downloadRaw(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
    ): Response<ResponseBody>

    // ── POST ──────────────────────────────────────────────────────────────────────

    /** POST returning nullable map with headers and body. */
    @POST
    suspend fun postWithHeaders(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
    ): Response<Map<String, @JvmSuppressWildcards Any>?>

    /** POST returning nullable map with empty headers (convenience). */
    suspend fun postWithDefaultHeaders(
        url: String,
        body: Map<String, @JvmSuppressWildcards Any>,
    ): Response<Map<String, @JvmSuppressWildcards Any>?> =
        postWithHeaders(url, body, emptyMap())

    /** POST returning no body. */
    @POST
    suspend fun postVoid(@Url url: String)

    /** POST returning raw ResponseBody. */
    @POST
    suspend fun postRaw(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
    ): Response<ResponseBody>

    /** POST returning PrireRoEvent. */
    @POST
    suspend fun sendEvent(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
    ): Response<PrireRoEvent>

    /** POST returning typed InvitationResponse. */
    @POST
    suspend fun sendInvitation(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): Response<InvitationResponse>

    /** POST returning PushToken. */
    @POST
    suspend fun registerPushToken(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
    ): Response<PushToken?>

    /** POST returning PdfAnnotationAnswer. */
    @POST
    suspend fun submitPdfAnswer(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): Response<PdfAnnotationAnswer>

    /** POST returning PublicActivationCode. */
    @POST
    suspend fun activatePublicCode(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
    ): Response<PublicActivationCode>

    // ── PUT ───────────────────────────────────────────────────────────────────────

    /** PUT with body and headers. */
    @PUT
    suspend fun updateResource(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>?,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
    ): Response<ResponseBody>

    // ── DELETE ────────────────────────────────────────────────────────────────────

    /** DELETE with headers. */
    @DELETE
    suspend fun deleteResource(
        @Url url: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
    ): Response<Map<String, @JvmSuppressWildcards Any>?>

    // ── Multipart ─────────────────────────────────────────────────────────────────

    /** Multipart POST with two single parts. */
    @Multipart
    @POST
    suspend fun uploadAttachments(
        @Url url: String,
        @Part messagePart: MultipartBody.Part,
        @Part files: MultipartBody.Part,
    ): Response<Map<String, @JvmSuppressWildcards Any>?>

    /** Multipart POST with a single part and a list of parts. */
    @Multipart
    @POST
    suspend fun uploadFiles(
        @Url url: String,
        @Part payload: MultipartBody.Part,
        @Part files: List<MultipartBody.Part>,
    ): Response<Map<String, @JvmSuppressWildcards Any>?>
}
