/*
 * Retrofit interface for the session calls; each method takes its endpoint at call time through
 * @Url, so no paths are fixed here, and returns the raw Response with a map body.
 */
package com.prirero.android.attendancescanner.api.sessions

import com.prirero.android.attendancescanner.api.model.SessionCheckInRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface SessionsService {
    @POST
    suspend fun checkParticipantIn(@Url endpoint: String, @Body request: SessionCheckInRequest): Response<Map<String, Any>>

    @GET
    suspend fun getSessionDetails(@Url endpoint: String): Response<Map<String, Any>>
}
