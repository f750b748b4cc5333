package com.prirero.android.pushtoken

import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.domain.data.model.PrireRoEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pushtoken.PushTokenStore

/** Job 13: the token registers at the event's node, is kept per event, and an event's keys clear together. */
@RunWith(RobolectricTestRunner::class)
class PushTokenManagerTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun tokenIsRegisteredAtTheNodeAndClearedWithItsEvent() {
        val event = PrireRoEvent("e1", "p1").apply { nodeUrl = "https://node.example" }
        assertEquals("https://node.example/api/v1/eid/e1/push/register", PushTokenManager.getPushRegisterUrl(event))

        val store = PushTokenManager.storage
        val key = PushTokenStore.prefsKey(event)
        store.saveToken(event, PushToken("t1"))
        store.retryPrefs.edit().putString(key, "e1").apply()
        assertEquals("t1", store.pushPrefs.getString(key, null))
        assertTrue(store.appVersionPrefs.contains(key))

        PushTokenManager.clearEventKeys(key)
        assertFalse(store.pushPrefs.contains(key))
        assertFalse(store.appVersionPrefs.contains(key))
        assertTrue(store.retryPrefs.contains(key))
    }
}
