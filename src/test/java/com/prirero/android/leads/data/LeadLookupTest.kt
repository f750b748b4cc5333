/*
 * Calls LeadDetailsRepository.performLookup while a LocalEventServer has an activated event. It
 * checks the POST to the leads-enrichment search script, which carries the integration id and the
 * lead's profile. It then maps the canned response into result rows. runBlocking keeps the test
 * body waiting until the lookup finishes.
 */
package com.prirero.android.leads.data

import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.LocalEventServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Enriching a lead: its fields go to the lookup integration and the matches come back as result rows. */
@RunWith(RobolectricTestRunner::class)
class LeadLookupTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun leadFieldsGoToTheIntegrationAndMatchesComeBack() = runBlocking {
        LocalEventServer().use { server ->
            server.activateEvent()
            // One match with a title, one description row and two data entries, the second having
            // only a label.
            server.answer = """{"response":[{"list_representation":{"title":"Ada Lovelace","description_rows":["Engines Ltd"]},
                "data":[{"label":"Email","key":"email","value":"ada@example.org"},{"label":"Phone"}]}]}"""
            // The integration id and the profile map travel in the request params as integration
            // and profile.
            val results = LeadDetailsRepository().performLookup("crm1", mapOf("last_name" to "Lovelace"))
            val request = server.nextRequest()!!
            // startsWith lets anything after the params object pass; the whole request is the
            // failure message.
            assertTrue(request, request.startsWith("POST /api/v1/eid/e1/appscripts/leads-enrichment/search {\"params\":{\"integration\":\"crm1\",\"profile\":{\"last_name\":\"Lovelace\"}}"))
            assertEquals("Ada Lovelace", results.single().listRepresentation.title)
            assertEquals(listOf("Engines Ltd"), results.single().listRepresentation.descriptionRows)
            // The label-only entry prints as "=", so its missing key and value come back as empty
            // strings; nulls would print as "null=null".
            assertEquals(listOf("email=ada@example.org", "="), results.single().data.map { "${it.key}=${it.value}" })
        }
    }
}
