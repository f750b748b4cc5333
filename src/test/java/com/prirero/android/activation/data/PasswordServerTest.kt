/*
 * Drives PasswordDataModel over the real network data source against a local event server, with
 * the API base URL redirected to that server. Each call returns LiveData, which await observes and
 * pumps until it leaves Loading. The test then reads the recorded requests to check the method,
 * the path and the JSON body that were sent.
 */
package com.prirero.android.activation.data

import android.os.Looper
import androidx.lifecycle.LiveData
import app.branding.ApiConfig
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.LocalEventServer
import com.prirero.android.models.result.NetworkResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The typed password is scored by the server, and a new password is sent with the reset token. */
@RunWith(RobolectricTestRunner::class)
class PasswordServerTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * Clearing the override after each test stops the local server's address from reaching later
     * tests.
     */
    @After fun noOverride() { ApiConfig.overrideUrl = null }

    /**
     * The helper observes forever and idles the main looper up to 200 times, 50 ms apart, which is
     * about ten seconds. It returns the first value that is not Loading.
     */
    private fun <T> await(data: LiveData<NetworkResult<T>>): NetworkResult<T> {
        var last: NetworkResult<T>? = null
        data.observeForever { last = it }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            last?.takeIf { it !is NetworkResult.Loading }?.let { return it }
            Thread.sleep(50)
        }
        // fail always throws, but Kotlin sees it as a plain Java void call, so the throw below is
        // needed to satisfy the return type.
        fail("no answer")
        throw AssertionError()
    }

    @Test
    fun strengthIsScoredAndTheNewPasswordGoesWithTheToken() {
        LocalEventServer().use { server ->
            ApiConfig.overrideUrl = server.url + "/api/v1/"
            val model = PasswordDataModel(PasswordNetworkDataSource())

            // The canned answer must be set before the call, because the server replies with
            // whatever answer it holds when the request arrives.
            server.answer = """{"score":3}"""
            val strength = await(model.checkPasswordStrength("Secret#1")) as NetworkResult.Success
            assertEquals(3, strength.data.score)
            // generateSequence stops at the first null, so if no matching request turns up, first
            // throws instead of looping.
            val check = generateSequence { server.nextRequest(5) }.first { "/account/password/check" in it }
            // Recorded requests read as the method, the path and the body. The password therefore
            // goes as a JSON POST body under the /api/v1/ base.
            assertTrue(check, check.startsWith("POST /api/v1/") && check.endsWith("""/account/password/check {"password":"Secret#1"}"""))

            server.answer = """{"ok":true}"""
            val change = await(model.changePassword("tok", "Secret#2")) as NetworkResult.Success
            assertTrue(change.data.ok)
            val sent = generateSequence { server.nextRequest(5) }.first { "/account/password/change" in it }
            assertTrue(sent, sent.endsWith("""/account/password/change {"token":"tok","newPassword":"Secret#2"}"""))
        }
    }
}
