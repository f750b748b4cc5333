package com.prirero.android.modules.meeting

import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.LocalEventServer
import com.prirero.android.models.navdoc.NavType
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.utils.JsonMapperProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An existing meeting is deleted through the screen's action with its id; a new one has nothing to delete (job 83). */
@RunWith(RobolectricTestRunner::class)
class NewMeetingRepositoryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    private fun meetingScreen(meeting: Map<String, Any>?) = NewMeetingRepository(JsonMapperProvider.objectMapper().convertValue(
        mapOf("navtype" to NavType.NEW_MEETING, "actions" to mapOf("send_button" to mapOf("path" to "meetings/delete")))
            + (meeting?.let { mapOf("meeting_data" to it) } ?: emptyMap()), MeetingNavDoc::class.java))

    @Test
    fun existingMeetingIsDeletedByItsId() = runBlocking {
        LocalEventServer().use { server ->
            server.activateEvent()
            assertTrue(meetingScreen(null).deleteMeeting().isFailure)
            val meeting = mapOf("_id" to "m9", "duration" to mapOf("duration" to 1800), "start_time" to 1, "start_ts" to 1, "timestamp" to 1)
            assertTrue(meetingScreen(meeting).deleteMeeting().isSuccess)
            val request = server.nextRequest()!!
            assertTrue(request, request.startsWith("POST /api/v1/eid/e1/appscripts/meetings/delete {\"params\":{\"id\":\"m9\"}"))
        }
    }
}
