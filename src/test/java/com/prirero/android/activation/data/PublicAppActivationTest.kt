/*
 * Exercises ActivationDataModel's public-app path with separate SharedPreferences files, so each
 * test starts from its own stored state. Activation becomes possible only once the activation info
 * is set. A stored code is returned without a request. Without a stored code, the model POSTs to
 * the info's publicAppUrl, emits the code the server returns and writes it into the preferences.
 */
package com.prirero.android.activation.data

import android.os.Looper
import androidx.core.content.edit
import org.robolectric.RuntimeEnvironment
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.LocalEventServer
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Public-app activation reuses the public code the app holds, else gets one from the server and keeps it. */
@RunWith(RobolectricTestRunner::class)
class PublicAppActivationTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun publicAppActivationOpensOnceTheInfoHasLoaded() {
        // Each test uses its own preferences name, so a code stored by another test cannot make
        // this one pass or fail.
        val model = ActivationDataModel(pref = RuntimeEnvironment.getApplication().getSharedPreferences("public3", 0))
        // Before any activation info is set, public-app activation is not offered.
        assertFalse(model.canActivateWithPublicApp.value)
        model.activationInfo = ActivationInfo().apply { publicApp = true; publicAppUrl = "https://example.org/public/activate" }
        assertTrue(model.canActivateWithPublicApp.value)
    }

    @Test
    fun storedPublicCodeIsReused() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("public", 0)
        // Storing the code first means activation can answer without any server; no publicAppUrl
        // is set in this test.
        prefs.edit { putString(ActivationDataModel.PUBLIC_APP_CODE_KEY, "PUB1") }
        val results = mutableListOf<NetworkResult<String>>()

        ActivationDataModel(pref = prefs).activateViaPublicApp().observeForever { results += it }
        // One idle is enough here, since no network call is involved.
        shadowOf(Looper.getMainLooper()).idle()

        // The list holds exactly one Success, so no Loading value is emitted before it.
        assertEquals(listOf(NetworkResult.Success("PUB1")), results)
    }

    @Test
    fun withoutACodeTheServerIssuesOneThatIsKept() {
        LocalEventServer().use { server ->
            server.answer = """{"code":"PUB2"}"""
            val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("public2", 0)
            val model = ActivationDataModel(pref = prefs)
            // The info needs only the URL to reach the local server here; publicApp is left unset.
            model.activationInfo = ActivationInfo().apply { publicAppUrl = server.url + "/public/activate" }
            val results = mutableListOf<NetworkResult<String>>()

            model.activateViaPublicApp().observeForever { results += it }
            // This waits up to 200 rounds of 50 ms for the network answer, idling the looper so
            // the result reaches the observer.
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (results.isNotEmpty()) break
                Thread.sleep(50)
            }

            assertEquals(listOf(NetworkResult.Success("PUB2")), results)
            assertTrue(server.nextRequest()!!.startsWith("POST /public/activate"))
            // The issued code is written under the same key the reuse test reads, so a later
            // activation would reuse it.
            assertEquals("PUB2", prefs.getString(ActivationDataModel.PUBLIC_APP_CODE_KEY, null))
        }
    }
}
