package com.prirero.android.ui.elements

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import androidx.fragment.app.FragmentActivity
import com.jnj.prirero.events.R
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.fragments.dialogs.FilePickerDialog
import androidx.lifecycle.SavedStateHandle
import app.services.AppContainer
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.android.ui.webview.WebViewViewModel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web-view screen: links go to the app, the phone or the screen's URL policy; the JS bridge notes page requests. */
@RunWith(RobolectricTestRunner::class)
class PrireRoWebViewTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = PrireRoWebView(activity)

    /**
     * A minimal main-frame GET with a user gesture, so the client's decision depends only on the
     * URL.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun linksGoToTheAppThePhoneOrTheScreensPolicy() {
        val appUrls = mutableListOf<String>()
        webView.onUrlRequestedListener = object : PrireRoWebView.WebViewPageListener {
            override fun onPrireRoUrl(url: String) { appUrls += url }
            // Only host allowed.example passes; any other web host counts as refused.
            override fun checkUrlAllowedOrRedirect(uri: Uri) = uri.host == "allowed.example"
        }
        val client = shadowOf(webView).webViewClient
        fun open(url: String) = client.shouldOverrideUrlLoading(webView, request(url))

        // A true result means the web view does not load the URL itself; the app link reaches
        // onPrireRoUrl unchanged instead.
        assertTrue(open("prirero://opennav?{\"_id\":\"n1\"}"))
        assertEquals(listOf("prirero://opennav?{\"_id\":\"n1\"}"), appUrls)
        assertTrue(open("tel:+441234"))
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        // False lets the web view load the allowed page, while the refused host is kept from
        // loading and returns true.
        assertFalse(open("https://allowed.example/a"))
        assertTrue(open("https://elsewhere.example/a"))
    }

    @Test
    fun anOutsidePageWithACallbackParameterIsSentOut() {
        // A webview_nav document stored under nav_doc in the saved state gives the view model the
        // screen whose URLs it checks.
        val viewModel = WebViewViewModel(AppContainer.domainManagerProvider(), AppContainer.webSocketManagerProvider(),
            savedStateHandle = SavedStateHandle(mapOf("nav_doc" to JsonMapperProvider.mapper().convertValue(
                mapOf("navtype" to "webview_nav", "_id" to "web1"), NavDoc::class.java))))
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setHeader("Content-Type", "text/html").setBody("<html></html>"))
            val page = Uri.parse(server.url("/login?callback=https://eventapp.example/done").toString())
            val redirected = mutableListOf<Uri>()
            // The page is on the mock server's host and carries a callback to another host; the
            // check refuses it and hands the same Uri to the redirect callback.
            assertFalse(viewModel.checkUrlAllowed(page) { redirected += it })
            assertEquals(listOf(page), redirected)
        }
    }

    @Test
    fun aPhoneLinkOnADeviceWithoutADialerIsKeptFromThePage() {
        // With checkActivities on, starting an activity that nothing resolves fails, as on a phone
        // with no dialer, yet the tel: link must still be consumed and not loaded.
        shadowOf(activity.application).checkActivities(true)
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("tel:+441234")))
    }

    @Test
    fun aJsonArrayAnswerIsHandedToThePage() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("[1,2]"))
            val url = server.url("/api/list.json").toString()
            val answer = shadowOf(webView).webViewClient.shouldInterceptRequest(webView, request(url))
            // The intercepted response body must be the array text exactly as the server sent it.
            assertEquals("[1,2]", answer!!.data.bufferedReader().readText())
        }
    }

    @Test
    fun bridgeNotesEachPageRequestUnderItsResolvedUrl() {
        webView.JsRequestsInterceptor().interceptSend("https://h.example/app/", "../api/x", "POST", """{"X-Key":"1"}""", "b")
        val noted = webView.pendingRequestParams.getValue("https://h.example/api/x")
        assertEquals("POST", noted.method)
        assertEquals(mapOf("X-Key" to "1"), noted.headers)
    }

    @Test
    fun theUploadPickerOutlivesTheScreenBeingRebuilt() {
        // The theme is set before setup, so the activity is created with the app theme the dialog
        // is shown in.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.Theme_PrireRo) }.setup()
        FilePickerDialog({}, {}).show(host.get().supportFragmentManager, "picker")
        shadowOf(Looper.getMainLooper()).idle()

        // Recreation tears down and rebuilds the activity, and the dialog must come back under its
        // tag as a FilePickerDialog.
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(host.get().supportFragmentManager.findFragmentByTag("picker") is FilePickerDialog)
    }
}
