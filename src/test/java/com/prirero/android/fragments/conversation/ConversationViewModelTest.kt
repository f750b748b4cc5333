/*
 * Drives ConversationViewModel against a LocalEventServer with an activated event. The nav
 * document built from a map gives the conversation a send_button path. After the sends, the test
 * checks the POST the server recorded and the message the view model publishes from the server's
 * answer. A blank send is tried first, but the first recorded request is expected to carry the
 * "Hello" message, so the blank one sends nothing.
 */
package com.prirero.android.fragments.conversation

import android.os.Looper
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.LocalEventServer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.navdoc.NavType
import com.prirero.android.utils.JsonMapperProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A chat message goes out through the conversation's send script and the server's answer comes back. */
@RunWith(RobolectricTestRunner::class)
class ConversationViewModelTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun messageIsSentAndTheAnswerDelivered() {
        LocalEventServer().use { server ->
            server.activateEvent()
            server.answer = """{"_id":"m1","body":"Hello"}"""
            val doc = JsonMapperProvider.objectMapper().convertValue(
                mapOf("navtype" to NavType.CONVERSATION, "actions" to mapOf("send_button" to mapOf("path" to "chat/send"))), MessageNavDoc::class.java)
            val viewModel = ConversationViewModel(doc, "c1")

            viewModel.sendMessage("", emptyMap(), "root")
            viewModel.sendMessage("Hello", mapOf("p2" to "Bob"), "root")
            // dispatchingMessage already holds the outgoing body right after sendMessage returns,
            // before any answer has come back.
            assertEquals("Hello", viewModel.dispatchingMessage.value!!["body"])
            val request = server.nextRequest()!!
            assertTrue(request, request.startsWith("POST /api/v1/eid/e1/appscripts/chat/send {\"params\":{\"message\":{"))
            assertTrue(request, "\"conversation_id\":\"c1\"" in request && "\"brand_new\":true" in request && "\"p2\":\"Bob\"" in request)

            // Polls up to 100 times at 50 ms, about five seconds in all. Each round idles the main
            // looper so work posted to the main thread can deliver the answer into
            // incomingMessage.
            repeat(100) {
                if (viewModel.incomingMessage.value == null) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
            }
            assertEquals("m1", viewModel.incomingMessage.value!!["_id"])
        }
    }
}
