package com.prirero.android.ui.livestream

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.LocalEventServer
import com.prirero.android.domain.data.livestream.LiveStreamRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Unmoderated Q&A takes two questions a minute; a third is refused with a message. */
@RunWith(RobolectricTestRunner::class)
class LiveStreamViewModelTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    // A state written last has Compose's snapshot notice posted to the main looper: it runs here, or Robolectric's
    // reset drops it and Compose's main dispatcher, believing it still posted, stalls later Compose tests.
    @After fun runPostedSnapshotNotice() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun thirdQuestionWithinAMinuteIsRefused() {
        LocalEventServer().use { server ->
            server.activateEvent()
            val live = LiveStreamRepositoryImpl().apply { liveStreamId = "ls1" }
            val viewModel = LiveStreamViewModel(SavedStateHandle(), live, isPreview = true)
            listOf("First?", "Second?", "Third?").forEach { viewModel.sendQuestion(it, anonymous = false) }
            val asked = listOf(server.nextRequest()!!, server.nextRequest()!!)
            assertTrue(asked.toString(), asked.all { it.startsWith("POST /api/v1/eid/e1/live-stream/ls1/") })
            assertNull(server.nextRequest(1))
            assertEquals(1, viewModel.messages.size)
        }
    }
}
