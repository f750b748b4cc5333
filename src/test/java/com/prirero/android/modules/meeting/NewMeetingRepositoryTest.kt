package com.prirero.android.modules.meeting

import android.os.Looper
import app.services.AppContainer
import com.jnj.prirero.events.R
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.FirebaseStart
import com.prirero.android.LocalEventServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.PrireRoApplication
import com.prirero.android.api.PrireRoUri
import com.prirero.android.functions.OpenNavFunction
import com.prirero.android.models.navdoc.NavType
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.utils.JsonMapperProvider
import eventserver.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The meeting form opens from the event server's navigation documents with the durations it offers; an
 * existing meeting is deleted through the screen's action with its id, a new one has nothing to delete. Opened, not
 * shown: composing the form stops at RenderValues (hidden string 7126), in its participants' SourceLoader and in
 * each duration's MeetingSuggestionItem.
 */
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

    @Test
    fun theMeetingFormOpensWithTheDurationsOfItsDocument() {
        StandInServer().use { server ->
            // Activated as the sync does it: the event from the server's activation, its navigation documents as the
            // app's nav attributes (SyncManager.setupEvent), which opennav looks an id up in. The screen is resumed (opennav
            // navigates only then) but not made visible, so the form is not composed.
            val activation = "${server.url}/api/v1/eid/demoevent00000000000000000000001/activation"
            val event = runBlocking {
                AppContainer.domainManagerProvider().apiService.sendEvent(activation, mapOf("code" to server.code()), emptyMap()).body()!!
            }
            runBlocking { runCatching { AppContainer.domainManagerProvider().storeActiveEvent(event) } }
            PrireRoApplication.instance.attributes = event.allNavs
            val screen = Robolectric.buildActivity(PrireRoActivity::class.java).also { FirebaseStart.start() }.create().start().resume()
            val navHost = screen.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            OpenNavFunction().apply { uri = PrireRoUri().apply { params = mapOf("_id" to "nav_new_meeting") } }
                .execute(navHost.childFragmentManager.primaryNavigationFragment!!)
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(R.id.fragment_newmeeting_nav, screen.get().navController!!.currentDestination!!.id)
            val durations = ((navHost.childFragmentManager.primaryNavigationFragment as NewMeetingFragment).navDoc as MeetingNavDoc).durationsList
            @Suppress("UNCHECKED_CAST")
            val entries = durations.dataSource.source as List<Map<String, Any>>
            assertEquals(listOf(900, 1800, 3600), entries.map { it["duration"] })
            assertEquals(setOf("title", "duration"), durations.mustacheTemplates.keys)
            screen.stop().destroy()
        }
    }
}
