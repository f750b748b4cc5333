/*
 * Tests LiveStreamRepositoryImpl against a local event server by reading back the request lines
 * and bodies it sends; ClappingView's clap limit is tested on its own. Upvote toggles change the
 * state flow at once. pendingUpvotesJob later sends them batched into one upvotes/downvotes body,
 * and keeps them queued after a failed send. Poll answers go to the shown execution's id. Slide
 * URLs come from a signed directory cached per slide id. A highlighted question takes its upvote
 * count from the question lists.
 */
package com.prirero.android.domain.data.livestream

import android.os.Looper
import android.view.ContextThemeWrapper
import com.jnj.prirero.events.R
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.LocalEventServer
import com.prirero.android.domain.data.livestream.ds.LiveStreamRemoteDataSourceImpl
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.ui.layouts.ClappingView
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Slide
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A live session's questions are asked and upvoted or un-upvoted; poll answers are sent and kept;
 * the highlighted question shows the latest upvote count; a slide is shown through a signed directory that
 * is fetched again once its cookie has expired; the clap button that the clap limit turned off comes back on a minute
 * after the screen stops and starts again.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamRepositoryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun questionIsAskedAndUpvotesWithinASecondGoInOneRequest() = runBlocking {
        LocalEventServer().use { server ->
            val event = server.activateEvent()
            // Both liveStreamId and the initial state carry ls1, the id the request paths below
            // expect.
            val live = LiveStreamRepositoryImpl().apply { liveStreamId = "ls1"; stateFlow.value = LiveStreamRepositoryObject("ls1") }
            (live.remoteDataSource as LiveStreamRemoteDataSourceImpl).postQuestion(event, "ls1", "Why?", true)
            val asked = server.nextRequest()!!
            assertTrue(asked, asked.startsWith("POST /api/v1/eid/e1/live-stream/ls1/") && "Why?" in asked)

            live.upvoteQuestion("q1")
            live.upvoteQuestion("q2")
            // Both toggles show in the state right away. Joining pendingUpvotesJob then waits for
            // the single request that carries both.
            assertEquals(listOf("q1", "q2"), live.stateFlow.value.upvotedQuestionsIds)
            live.pendingUpvotesJob!!.join()
            assertEquals("POST /api/v1/eid/e1/live-stream/ls1/questions/vote {\"upvotes\":[\"q1\",\"q2\"],\"downvotes\":[]}", server.nextRequest(0))
            // nextRequest(0) returning null shows that no second vote request went out.
            assertEquals(null, server.nextRequest(0))
        }
    }

    @Test
    fun aFailedUpvoteRequestKeepsTheVotesForTheNextRun() = runBlocking {
        LocalEventServer().use { server ->
            server.activateEvent()
            // q1 starts upvoted, so toggling it again is sent as a downvote.
            val live = LiveStreamRepositoryImpl().apply { stateFlow.value = LiveStreamRepositoryObject("ls1", upvotedQuestionsIds = listOf("q1")) }
            server.status = 500
            live.upvoteQuestion("q1")
            live.pendingUpvotesJob!!.join()
            assertEquals("POST /api/v1/eid/e1/live-stream/ls1/questions/vote {\"upvotes\":[],\"downvotes\":[\"q1\"]}", server.nextRequest(0))
            // The state drops q1 even though the send failed with status 500; the vote itself
            // stays queued.
            assertEquals(emptyList<String>(), live.stateFlow.value.upvotedQuestionsIds)

            server.status = 200
            live.upvoteQuestion("q2")
            live.pendingUpvotesJob!!.join()
            // The next run sends the kept downvote for q1 together with the new upvote for q2.
            // After that success pendingUpvotes is empty.
            assertEquals("POST /api/v1/eid/e1/live-stream/ls1/questions/vote {\"upvotes\":[\"q2\"],\"downvotes\":[\"q1\"]}", server.nextRequest(0))
            assertTrue(live.pendingUpvotes.isEmpty)
        }
    }

    @Test
    fun pollAnswersGoToTheShownPollAndAreKeptWithIt() = runBlocking {
        LocalEventServer().use { server ->
            server.activateEvent()
            server.answer = """{"_id":"x1","poll_id":"p1","allow_multi_words":false,"character_limit":0,"parent_doc_id":"",
                "question":"Best talk?","answers":[],"recipients_count":0}"""
            val live = LiveStreamRepositoryImpl().apply { liveStreamId = "ls1" }
            val execution = PollExecution("x1", "p1", false, 0, "", "Best talk?", emptyList(), recipientsCount = 0)
            // The shown poll is execution x1, and that id is where the answers are posted.
            live.stateFlow.update { it.copy(poll = Poll(pollExecution = execution)) }
            live.sendPollAnswers(listOf("a2"))
            assertEquals("POST /api/v1/eid/e1/live-stream/ls1/poll/x1 {\"answers\":[\"a2\"]}", server.nextRequest())
            // After the send, the answers are kept on the state's poll as userAnswers.
            assertEquals(listOf("a2"), live.stateFlow.value.poll!!.userAnswers)
        }
    }

    @Test
    fun anExpiredSlideCookieIsFetchedAgainAndAValidOneIsReused() = runBlocking {
        LocalEventServer().use { server ->
            server.activateEvent()
            val now = DateTime.now().millis / 1000
            // Expiry is in seconds. The cached cookie for s1 expired 60 seconds ago, so the first
            // slide must fetch a new directory.
            val live = LiveStreamRepositoryImpl().apply { slideCookies["s1"] = SlideCookie("https://old", now - 60) }
            server.answer = """{"directoryUrl":"https://new","expiresAt":${now + 3600}}"""
            live.handleSlideSignal(Slide("s1", 3))
            assertEquals("https://new/desktop/image3.jpeg", live.stateFlow.value.slide!!.slideUrl)
            assertEquals("GET /api/v1/eid/e1/signed-assets/s1 ", server.nextRequest(0))
            // The fetched cookie expires an hour from now, so slide 4 reuses it and no request is
            // made.
            live.handleSlideSignal(Slide("s1", 4))
            assertEquals("https://new/desktop/image4.jpeg", live.stateFlow.value.slide!!.slideUrl)
            assertEquals(null, server.nextRequest(0))
        }
    }

    @Test
    fun highlightedQuestionFollowsTheListsUpvoteCount() = runBlocking {
        val live = LiveStreamRepositoryImpl()
        fun question(upvotes: Int) = Question("q1", "highlighted", "Why?", approvedTime = 1L, upvotes = upvotes)
        live.handleQuestions(false, listOf(question(5)), listOf(question(5)))
        // The question passed in has 2 upvotes, but the lists hold it with 5, and the lists' count
        // is the one shown.
        live.highlightQuestion(question(2), true)
        assertEquals(5, live.stateFlow.value.highlightedQuestion!!.upvotes)
        // A later list update to 7 upvotes also updates the highlighted copy.
        live.handleQuestions(false, listOf(question(7)), listOf(question(7)))
        assertEquals(7, live.stateFlow.value.highlightedQuestion!!.upvotes)
        live.highlightQuestion(null, false)
        assertEquals(null, live.stateFlow.value.highlightedQuestion)
    }

    @Test
    fun theClapLimitEndsAMinuteAfterTrackingStartsAgain() {
        // The view is built in a context themed with the app's theme; its first child is the clap
        // button.
        val view = ClappingView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_PrireRo))
        val button = view.getChildAt(0)
        // Twenty clicks in a row are enough to reach the limit and turn the button off.
        repeat(20) { ClappingView.onClapClick(view, button) }
        assertFalse(button.isEnabled)
        view.stopTrackClaps()
        view.startTrackClaps()
        // After tracking stops and starts again, advancing the main looper's clock by 60 seconds
        // re-enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(button.isEnabled)
    }
}
