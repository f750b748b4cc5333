/*
 * Checks what ComposePostAction.handleAppScript returns for a nav_compose_post template held in
 * the app's attributes. With params, it returns a single openNav event. That event's nav copies
 * the template, is shown floating, and reads its data source from feed-ui/compose-post. It has one
 * nav-bar action that sends to feed-ui/create-post, and both carry the script's params. Without
 * params, or without a template, the result is null. Each test writes
 * PrireRoApplication.instance.attributes, which is application-wide state, before calling the
 * action.
 */
package com.prirero.android.appscripts.custom.navigationaction

import app.services.AppContainer
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.PrireRoApplication
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The compose-post script opens the app's compose template fed and sent with the script's params. */
@RunWith(RobolectricTestRunner::class)
class ComposePostActionTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    private val event = PrireRoEvent("e1", "p1")

    @Suppress("UNCHECKED_CAST")
    @Test
    fun opensTheTemplateWithTheComposeSourceAndTheSendAction() {
        val template = mapOf("navtype" to "form", "ds" to mapOf("kind" to "remote"))
        PrireRoApplication.instance.attributes = mapOf("nav_compose_post" to template)
        val params = mapOf<String, Any?>("is_reply" to true, "post_id" to "9")

        val result = ComposePostAction().handleAppScript(event, AppScriptInfo(params = params), AppContainer.userSessionServiceProvider())

        val open = (result!!["events"] as List<Map<String, Any?>>).single()
        assertEquals("openNav", open["method"])
        val nav = open["params"] as Map<String, Any?>
        assertEquals("form", nav["navtype"])
        assertEquals(true, nav["floating_presentation"])
        val source = (nav["ds"] as Map<String, Any?>)["source"] as Map<String, Any?>
        assertEquals("feed-ui/compose-post", source["path"])
        assertEquals(params, source["params"])
        val send = (nav["nav_bar_actions"] as List<Map<String, Any?>>).single()
        assertEquals("feed-ui/create-post", send["target"])
        assertEquals(params, send["params"])
        // The stored template's ds is left unchanged: the source goes into the returned nav, not
        // into the template held in attributes.
        assertEquals(mapOf("kind" to "remote"), template["ds"])
    }

    @Test
    fun withoutTemplateOrParamsNothingOpens() {
        PrireRoApplication.instance.attributes = mapOf("nav_compose_post" to mapOf("navtype" to "form"))
        // An AppScriptInfo with no params gives null even though a template is present.
        assertNull(ComposePostAction().handleAppScript(event, AppScriptInfo(), AppContainer.userSessionServiceProvider()))
        // With attributes emptied, there is no template, and empty params also give null; this
        // also leaves no template behind for later tests.
        PrireRoApplication.instance.attributes = emptyMap()
        assertNull(ComposePostAction().handleAppScript(event, AppScriptInfo(params = emptyMap()), AppContainer.userSessionServiceProvider()))
    }
}
