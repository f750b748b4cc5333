package com.prirero.android.fragments.sync

import android.os.Looper
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.LocalEventServer
import com.prirero.android.PrireRoApplication
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 39: after activation the storyboard opens its document (else the profile editor), once per event. */
@RunWith(RobolectricTestRunner::class)
class ActivationStoryboardTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    private fun runStoryboard(server: LocalEventServer, config: Map<String, Any>): String? {
        PrireRoApplication.instance.attributes = mapOf("actstoryboard_config" to config)
        SyncFragment().safelyExecuteBeforeStartNav()
        shadowOf(Looper.getMainLooper()).idle()
        return server.nextRequest(5)
    }

    @Test
    fun theDocumentOpensOnceForTheEvent() {
        LocalEventServer().use { server ->
            server.activateEvent()
            val config = mapOf("document" to mapOf("id" to "doc9"), "edit_profile" to true)
            val request = runStoryboard(server, config)!!
            assertTrue(request, request.startsWith("POST /api/v1/eid/e1/appscripts/actions/open-document {\"params\":{\"id\":\"doc9\"}"))
            assertNull(runStoryboard(server, config))
        }
    }

    @Test
    fun withoutADocumentTheProfileEditorOpens() {
        LocalEventServer().use { server ->
            server.activateEvent()
            val request = runStoryboard(server, mapOf("edit_profile" to true))!!
            assertTrue(request, request.startsWith("POST /api/v1/eid/e1/appscripts/actions/edit-profile "))
        }
    }
}
