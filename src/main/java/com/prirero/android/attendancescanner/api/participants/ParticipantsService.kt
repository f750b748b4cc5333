package com.prirero.android.attendancescanner.api.participants

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ParticipantsService {
    /**
     * @param endpoint An api endpoint for the type of data eg. Participant
     * @param bookmark bookmark which is returned in the previous result set
     * @param limit max number of rows for the query result
     * @param since last sync timestamp in epoch timestamp (in seconds!)
     */
    @GET
    suspend fun getParticipants(
            @Url endpoint: String,
            @Query("bookmark") bookmark: String? = null,
            @Query("limit") limit: Int? = null,
            @Query("since") since: Long? = null
    ): Response<Map<String, Any>>

    @GET
    suspend fun getUser(@Url endpoint: String): Response<Map<String, Any>>
}
