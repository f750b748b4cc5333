/*
 * Runs SyncActivationUseCase.start with clearCookies true against a MockWebServer whose dispatcher
 * records "request sent". A CookiesRepository records "cookies cleared" in its clear step. The
 * shared list captures the order of the two steps, and the expected order shows the activation
 * request was not sent before clearing finished. ApiConfig.overrideUrl points the app at the mock
 * server and is reset after the test.
 */
package com.prirero.android.fragments.sync.usecase

import app.branding.ApiConfig
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.HostNetwork
import cookies.CookiesRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections

/** An activation that asks for the cookies to be cleared clears them before its first request. */
@RunWith(RobolectricTestRunner::class)
class SyncActivationUseCaseTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @After fun reset() { ApiConfig.overrideUrl = null }

    @Test
    fun cookiesAreClearedBeforeTheActivationRequest() {
        // Synchronized because the dispatcher appends on the server's thread while the cookie step
        // appends on the coroutine's.
        val steps = Collections.synchronizedList(mutableListOf<String>())
        MockWebServer().use { server ->
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    steps += "request sent"
                    // Any status will do here; only the moment the request arrives is recorded.
                    return MockResponse().setResponseCode(404)
                }
            }
            ApiConfig.overrideUrl = server.url("/api/v1/").toString()
            HostNetwork.connect()
            val cookies = object : CookiesRepository {
                override suspend fun clearAndDeleteSessionIdCookie() {
                    // Gives a request sent meanwhile the time to arrive.
                    repeat(40) { if (server.requestCount == 0) delay(50) }
                    steps += "cookies cleared"
                }
            }
            runBlocking {
                SyncActivationUseCase(cookiesRepository = cookies).start(
                    "", "", "ABC123", clearCookies = true, isProactiveRefresh = false, onError = { _, _ -> }, onResult = {}
                )
            }
        }
        assertEquals(listOf("cookies cleared", "request sent"), steps)
    }
}
