/*
 * Checks how the capture repository sends hand-typed lead data to the endpoint configured under
 * manual_input, with a local event server recording the request and supplying the answer or
 * status. The success case sends four field/value pairs and expects only the one with a key and a
 * non-blank trimmed value in the body's data map, together with a manual capture type. The failure
 * case expects a 500 status to come back as a failed Result.
 */
package com.prirero.android.universalcapture

import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.LocalEventServer
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.universalcapture.repository.MetadataParamField
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A lead typed in by hand goes to the capture's manual-input endpoint with its keyed, trimmed fields. */
@RunWith(RobolectricTestRunner::class)
class ManualLeadCaptureTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * Builds a metadata param whose first two arguments are both the key; the other two are left
     * empty and null.
     */
    private fun field(key: String) = MetadataParam(key, key, "", null)

    @Test
    fun manualEntryIsSentWithItsKeyedFields() = runBlocking {
        LocalEventServer().use { server ->
            server.activateEvent()
            server.answer = """{"prospect_id":"lead7"}"""
            val capture = UniversalCaptureRepository(mapOf("manual_input" to mapOf("enabled" to true, "endpoint" to "leads/manual")))

            // Of these four pairs only email reaches the data map: the empty key, the missing
            // field and the value that trims to blank are all absent from the body asserted below.
            val result = capture.sendProspectData(false, MetadataParamField.MUI,
                listOf(field("email") to " ann@example.org ", field("") to "no key", null to "no field", field("phone") to " "), null, null)

            assertTrue(result.isSuccess)
            val request = server.nextRequest()!!
            assertTrue(request, request.startsWith("POST /api/v1/eid/e1/appscripts/leads/manual "))
            assertTrue(request, """"data":{"email":"ann@example.org"}""" in request && """"capture_type":"manual"""" in request)
        }
    }

    @Test
    fun failedManualEntryScriptIsAFailure() = runBlocking {
        LocalEventServer().use { server ->
            server.activateEvent()
            // A 500 reply is expected to come back as a failed Result, not as a thrown exception,
            // since the call's result is checked with isFailure.
            server.status = 500
            val capture = UniversalCaptureRepository(mapOf("manual_input" to mapOf("enabled" to true, "endpoint" to "leads/manual")))

            assertTrue(capture.sendProspectData(false, MetadataParamField.MUI, listOf(field("email") to "ann@example.org"), null, null).isFailure)
        }
    }
}
