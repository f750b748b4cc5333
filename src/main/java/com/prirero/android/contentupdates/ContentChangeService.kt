package com.prirero.android.contentupdates

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The event server's content endpoints: the change marks of the event's contents, and the
 * spotman navigation and i18n documents that those marks make the app fetch again.
 */
@JvmSuppressWildcards
interface ContentChangeService {
    @GET
    suspend fun getContentChanges(@Url changesUrl: String): Response<ContentChangeResponse>

    @GET
    suspend fun getNavSpotman(@Url navSpotmanUrl: String): Response<Map<String, Any?>>

    @GET
    suspend fun getCurrentI18N(@Url i18nUrl: String): Response<Map<String, Any>>
}
