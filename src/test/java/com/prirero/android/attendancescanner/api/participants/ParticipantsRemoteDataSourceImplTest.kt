/*
 * Calls ParticipantsRemoteDataSourceImpl.getParticipants over a stub service that serves pages
 * keyed by bookmark and records each bookmark it is asked for. The first request carries a null
 * bookmark. Each page's bookmark field picks the next page, and an empty bookmark ends the
 * reading. The docs of every page come back concatenated in order. An IOException on a later page
 * turns the whole result into NetworkResult.Error carrying that exception.
 */
package com.prirero.android.attendancescanner.api.participants

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response
import java.io.IOException

/** The participant list is read page by page through the bookmark; a page that fails fails the whole list. */
class ParticipantsRemoteDataSourceImplTest {

    /** Answers each bookmark with its page, and the bookmark "down" with a network error. */
    private class Pages(val pages: Map<String?, Map<String, Any>>) : ParticipantsService {
        /**
         * Bookmarks are recorded in call order so a test can check exactly which pages were
         * fetched, and how many.
         */
        val asked = mutableListOf<String?>()
        override suspend fun getParticipants(endpoint: String, bookmark: String?, limit: Int?, since: Long?): Response<Map<String, Any>> {
            asked += bookmark
            if (bookmark == "down") throw IOException("offline")
            // getValue throws for a bookmark that has no page, so a request past the last page
            // fails the test.
            return Response.success(pages.getValue(bookmark))
        }
        override suspend fun getUser(endpoint: String): Response<Map<String, Any>> = throw UnsupportedOperationException()
    }

    private fun participants(service: Pages) = runBlocking {
        // The same stub fills both service parameters; its getUser throws if it is ever reached.
        ParticipantsRemoteDataSourceImpl(service, service).getParticipants(PrireRoEvent("e1", "p1").apply { nodeUrl = "https://node.example" })
    }

    @Test
    fun everyPageIsReadUntilTheBookmarkRunsOut() {
        val service = Pages(mapOf(
            null to mapOf("docs" to listOf(mapOf("_id" to "a")), "bookmark" to "b2"),
            "b2" to mapOf("docs" to listOf(mapOf("_id" to "b")), "bookmark" to ""),
        ))
        assertEquals(NetworkResult.Success(listOf(mapOf("_id" to "a"), mapOf("_id" to "b"))), participants(service))
        assertEquals(listOf(null, "b2"), service.asked)
    }

    @Test
    fun aLaterPageThatFailsFailsTheList() {
        val service = Pages(mapOf(null to mapOf("docs" to listOf(mapOf("_id" to "a")), "bookmark" to "down")))
        val result = participants(service)
        assertTrue(result.toString(), result is NetworkResult.Error && result.exception.message == "offline")
        assertEquals(listOf(null, "down"), service.asked)
    }
}
