/*
 * Builds SessionDetailsViewModel from a SessionDetails passed in the SavedStateHandle and from the
 * shared connection state provider. The test then checks the resulting state, first while the
 * connection is in an error state and then after it changes to Online.
 */
package com.prirero.android.offline.sessiondetails

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.network.interceptor.ErrorState
import app.network.interceptor.Online
import app.services.AppContainer
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sessiondetails.TagItem

/** Offline session details show the session handed over and follow the connection. */
@RunWith(RobolectricTestRunner::class)
class SessionDetailsViewModelTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun showsTheSessionAndTracksTheConnection() {
        val connection = AppContainer.offlineManagerProvider()
        // The connection is put in an error state before the view model exists, so the first state
        // must already report the internet as unavailable.
        connection.mutableConnectionState.value = ErrorState.SECOND
        // The details are passed with an id, title, location, one speaker and one default tag; the
        // null fields are left empty.
        val details = SessionDetails("s1", "Keynote", null, null, "Hall A", true, null, listOf("Ann"), listOf(RegularAgendaRowInfo.Tag()))

        val model = SessionDetailsViewModel(connection, SavedStateHandle(mapOf("ARGS_SESSION_DETAILS" to details)))
        shadowOf(Looper.getMainLooper()).idle()
        val state = model.state.value
        assertEquals("Keynote", state.title)
        assertEquals("Hall A", state.location)
        // A default Tag maps to a TagItem with three empty strings.
        assertEquals(listOf(TagItem("", "", "")), state.tags)
        assertTrue(state.isInternetUnavailable)

        // Changing the shared state after creation must reach the view model once the main looper
        // runs; the title stays as it was.
        connection.mutableConnectionState.value = Online
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(model.state.value.isInternetUnavailable)
        assertEquals("Keynote", model.state.value.title)
    }
}
