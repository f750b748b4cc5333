/*
 * Runs the opendocument command through PrireRoFunction.create while a LocalEventServer has an
 * activated event, and checks the request the server receives. The command's params travel as the
 * JSON body {"params":{...}} in a POST to the event's open-document app script.
 */
package com.prirero.android.functions

import android.os.Looper
import androidx.fragment.app.Fragment
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.LocalEventServer
import com.prirero.android.api.PrireRoUri
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** opendocument asks the event's open-document script to open the document. */
@RunWith(RobolectricTestRunner::class)
class OpenDocumentFunctionTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun documentOpensThroughTheEventsOpenDocumentScript() {
        // use closes the server when the block ends, including when an assertion throws.
        LocalEventServer().use { server ->
            server.activateEvent()
            val command = PrireRoUri().apply { scheme = "prirero"; authority = "opendocument"; params = mapOf("id" to "doc9") }
            PrireRoFunction.create(command).execute(Fragment())
            // Idling the main looper runs the work execute posted, so the request has been sent
            // before it is read.
            shadowOf(Looper.getMainLooper()).idle()
            val request = server.nextRequest()!!
            // startsWith lets anything after the params object pass; the whole request is the
            // failure message.
            assertTrue(request, request.startsWith("POST /api/v1/eid/e1/appscripts/actions/open-document {\"params\":{\"id\":\"doc9\"}"))
        }
    }
}
