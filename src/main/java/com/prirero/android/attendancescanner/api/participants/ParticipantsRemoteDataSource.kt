/*
 * Contract for loading participant rows and metadata as untyped maps wrapped in NetworkResult;
 * both calls suspend, so they must run inside a coroutine.
 */
package com.prirero.android.attendancescanner.api.participants

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult

interface ParticipantsRemoteDataSource {
    /**
     * longTimeout defaults to false, so callers opt in to the longer timeout only by passing true.
     */
    suspend fun getParticipants(activeEvent: PrireRoEvent, longTimeout: Boolean = false): NetworkResult<List<Map<String, Any>>>
    suspend fun getMetadata(nodeUrl: String, eid:String): NetworkResult<Map<String, Any>>
}
