/*
 * Checks push-token bookkeeping through PushTokenManager and its storage: building the register
 * URL from an event's node URL, saving a token under the event's key, clearing that key's entries,
 * queuing a failed registration for retry, and scheduling token deletions. Every test works on the
 * same PushTokenManager.storage, so prefs written in one test remain visible to the next. For that
 * reason each test writes or removes the keys it later reads. Registrations and deletions finish
 * off the test thread, so their results are polled with waitFor instead of being read at once.
 */
package com.prirero.android.pushtoken

import com.google.firebase.FirebaseApp
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.LocalEventServer
import com.prirero.android.domain.data.model.PrireRoEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pushtoken.PushTokenStore

/** The token registers at the event's node, is kept per event; failed registrations and deletions wait for a retry. */
@RunWith(RobolectricTestRunner::class)
class PushTokenManagerTest {

    companion object {
        /**
         * Runs once before the class's tests so that any code needing the Android key store finds
         * the fake one.
         */
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun tokenIsRegisteredAtTheNodeAndClearedWithItsEvent() {
        val event = PrireRoEvent("e1", "p1").apply { nodeUrl = "https://node.example" }
        assertEquals("https://node.example/api/v1/eid/e1/push/register", PushTokenManager.getPushRegisterUrl(event))

        val store = PushTokenManager.storage
        val key = PushTokenStore.prefsKey(event)
        store.saveToken(event, PushToken("t1"))
        // A retry entry is planted under the same key so that the last checks can show
        // clearEventKeys removes the token and app-version entries but leaves the retry entry in
        // place.
        store.retryPrefs.edit().putString(key, "e1").apply()
        assertEquals("t1", store.pushPrefs.getString(key, null))
        assertTrue(store.appVersionPrefs.contains(key))

        PushTokenManager.clearEventKeys(key)
        assertFalse(store.pushPrefs.contains(key))
        assertFalse(store.appVersionPrefs.contains(key))
        assertTrue(store.retryPrefs.contains(key))
    }

    /**
     * Polls every 50 ms for up to 10 s, then asserts once more, so a condition still false at the
     * deadline fails the test instead of passing unnoticed.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(condition())
    }

    @Test
    fun registrationWithoutAFirebaseTokenIsQueuedForRetry() {
        // No Firebase app (an earlier test may have started one): the token request fails at once.
        FirebaseApp.clearInstancesForTest()
        LocalEventServer().use { server ->
            val event = server.activateEvent()
            // Removing any retry entry left from earlier makes the later wait prove that this
            // request wrote it.
            PushTokenManager.storage.retryPrefs.edit().remove(PushTokenStore.prefsKey(event)).commit()
            PushTokenManager.requestPushTokenIfNeeded()
            // The retry prefs map the event's key to its event id, here e1.
            waitFor { PushTokenManager.storage.retryPrefs.getString(PushTokenStore.prefsKey(event), null) == "e1" }
        }
    }

    @Test
    fun deletionClearsTheKeysOnSuccessAndKeepsTheEndpointOnFailure() {
        val store = PushTokenManager.storage
        LocalEventServer().use { server ->
            store.pushPrefs.edit().putString("k1", "t1").apply()
            // Against the running server the DELETE arrives with the token's path, and on success
            // key k1 leaves pushPrefs.
            PushTokenManager.scheduleTokenDeletion("k1", server.url + "/push/t1")
            assertTrue(server.nextRequest()!!.startsWith("DELETE /push/t1"))
            waitFor { !store.pushPrefs.contains("k1") }
        }
        // A request to a loopback port that does not answer fails, and its deletion URL is kept in
        // deletePrefs under k2.
        PushTokenManager.scheduleTokenDeletion("k2", "http://127.0.0.1:1/push/t2")
        waitFor { store.deletePrefs.getString("k2", null) == "http://127.0.0.1:1/push/t2" }
        // k3 is planted in deletePrefs first, and scheduling its deletion again must end with the
        // k3 entry gone.
        store.deletePrefs.edit().putString("k3", "x").apply()
        PushTokenManager.scheduleTokenDeletion("k3", "http://localhost/push/t3")
        waitFor { !store.deletePrefs.contains("k3") }
    }
}
