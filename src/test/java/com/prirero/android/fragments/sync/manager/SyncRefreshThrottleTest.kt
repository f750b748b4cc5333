/*
 * Checks the sync manager's isRefreshDue against lastSyncTime. With no config, a sync 5 s ago is
 * not due and one 11 s ago is, which matches a 10 s throttle. After RemoteConfig's appConfig sets
 * refresh_throttle to 60, a sync 30 s ago is again not due.
 */
package com.prirero.android.fragments.sync.manager

import app.config3.RemoteConfig
import app.services.AppContainer
import com.prirero.android.FakeAndroidKeyStore
import org.joda.time.DateTime
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A proactive refresh is due only once the event's throttle (10 s unless configured) has passed. */
@RunWith(RobolectricTestRunner::class)
class SyncRefreshThrottleTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun refreshWaitsForTheThrottle() {
        val manager = AppContainer.syncManagerProvider()
        // Due at the start, before this test has set any lastSyncTime.
        assertTrue(manager.isRefreshDue())
        manager.lastSyncTime = DateTime.now().minusSeconds(5)
        assertFalse(manager.isRefreshDue())
        manager.lastSyncTime = DateTime.now().minusSeconds(11)
        assertTrue(manager.isRefreshDue())

        (AppContainer.configurationManagerProvider() as RemoteConfig).appConfig = mapOf("refresh_throttle" to 60)
        manager.lastSyncTime = DateTime.now().minusSeconds(30)
        assertFalse(manager.isRefreshDue())
    }
}
