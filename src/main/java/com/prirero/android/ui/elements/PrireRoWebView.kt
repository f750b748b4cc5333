/*
 * A WebView that fetches the page's resource requests itself through WebviewRepository instead of
 * letting the WebView load them. After each page finishes it injects JavaScript that wraps
 * XMLHttpRequest, so every send reports the method, headers and body to the "interceptor" bridge.
 * The bridge stores them in pendingRequestParams, and shouldInterceptRequest later takes them out,
 * rewrites the URL and replays the call natively. Navigation to mailto, tel, sms and prirero URLs
 * goes to intents or the page listener. The chrome client runs the page's file chooser, either as
 * camera capture into MediaStore or as the system image picker, with the pending callbacks held on
 * PrireRoActivity.
 */
package com.prirero.android.ui.elements

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.net.http.SslError
import android.os.Environment
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.fasterxml.jackson.core.type.TypeReference
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.PrireRoApplication
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.fragments.dialogs.FilePickerDialog
import com.prirero.android.fragments.sync.manager.SyncManager
import com.prirero.android.helpers.findPrireRoActivity
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.CameraPermissionMessages
import com.prirero.android.utils.UriUtils
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.android.utils.PermissionUtils

import app.branding.AppHelpers
import app.branding.QrScannerUtils

import app.config3.ConfigurationManager
import app.config3.RemoteConfig
import app.config3.Version

import app.services.ServiceLocator

import androidx.appcompat.app.AlertDialog

import ef.aa_2

import androidx.activity.result.contract.ActivityResultContracts

import androidx.activity.result.PickVisualMediaRequest

import app.i18n.AndroidUtils

import testing.EspressoIdlingResource

import webview.WebviewRepository

import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import timber.log.Timber

/**
 * A webview with monitoring and interception capabilities.
 */
class PrireRoWebView
@JvmOverloads
constructor(
    context: Context,
    private val repository: WebviewRepository = ServiceLocator.lazyDependency21.value as WebviewRepository,
    private val prireRoRepository: PrireRoRepository = ServiceLocator.domainManagerProvider(),
    private val syncManager: SyncManager = ServiceLocator.syncManagerProvider(),
    private val configurationManager: ConfigurationManager = ServiceLocator.configurationManagerProvider(),
    val espressoIdlingResource: EspressoIdlingResource = ServiceLocator.espressoIdlingResource
) : WebView(context) {

    // Written from the JavaScript bridge thread in interceptSend and read from the WebView's
    // request thread in shouldInterceptRequest, so it must be a concurrent map. Each key is the
    // absolute XHR URL, including the '#' suffix with a random number added by the injected open,
    // so two XHRs to the same URL keep separate entries. Each entry is removed when the request
    // with that exact URL is intercepted.
    val pendingRequestParams: MutableMap<String, RequestParameters> = ConcurrentHashMap<String, RequestParameters>()

    // These three scripts run after every finished page in the order willAppearJs, onLoadJs,
    // didAppearJs; a null script is skipped.
    var onLoadJs: String? = null
    var willAppearJs: String? = null
    var didAppearJs: String? = null
    var progressListener: LoadProgressListener? = null
    // The listener is notified before the field changes, and only when true is assigned. Assigning
    // true again notifies it again, and clearView's reset to false notifies nothing.
    var pageLoaded: Boolean = false
        set(value) {
            if (value) progressListener?.onLoadFinished()
            field = value
        }
    var onUrlRequestedListener: WebViewPageListener? = null
    var isActive: Boolean = false

    init {
        // Runs after the properties above it are initialised, so initialize can already use them.
        initialize()
    }

    val isPageLoaded: Boolean get() = pageLoaded

    // Each override is wrapped in a guard on its saved "really…" original, so running this on
    // every onPageFinished never wraps a method twice. open appends '#' and a marker with a random
    // number to the URL, which keeps otherwise identical XHR URLs apart as map keys. send passes
    // location.href so the native side can resolve relative URLs, and it reports before calling
    // the real send so the parameters are stored before the request reaches
    // shouldInterceptRequest.
    private fun injectJs() {
        //intercepting XMLHttpRequests
        // Override XMLHttpRequest and overrides open so to store the URL of the XHR request
        loadUrl("javascript:if(!XMLHttpRequest.prototype.reallyOpen) {" +
                "XMLHttpRequest.prototype.reallyOpen=XMLHttpRequest.prototype.open;" +
                "XMLHttpRequest.prototype.open=function(method,url,async,user,password)" +
                "{this._url = url + '#spotmefix' + Math.random(); " +
                "this._headers={}; this._method = method; this.reallyOpen(method,this._url,async,user,password);}}")
        // Override XMLHttpRequest and overrides setRequestHeader so to store the Headers of the XHR request
        loadUrl("javascript:if(!XMLHttpRequest.prototype.reallySetRequestHeader) {" +
                "XMLHttpRequest.prototype.reallySetRequestHeader=XMLHttpRequest.prototype.setRequestHeader;" +
                "XMLHttpRequest.prototype.setRequestHeader=function(key, value)" +
                "{this._headers[key]=value; this.reallySetRequestHeader(key, value);}}")
        // Override XMLHttpRequest and overrides send so to report the request to the native interceptor before sending it
        loadUrl("javascript:if(!XMLHttpRequest.prototype.reallySend) {" +
                "XMLHttpRequest.prototype.reallySend=XMLHttpRequest.prototype.send;" +
                "XMLHttpRequest.prototype.send=function(body)" +
                "{window.interceptor.interceptSend(location.href, this._url, this._method, JSON.stringify(this._headers), body);" +
                "this.reallySend(body);}}")
    }

    /**
     * Removes the auth_key and private_key query parameters when the native frontloader is at least version 1.20.0.
     */
    private fun removeAuthAndPrivateKeys(input: String): String {
        // Reads the "version" entry of the "native-frontloader" feature flag map. Versions below
        // 1.20.0 leave the URL untouched, so "1.19.9" keeps the keys and "1.20.0" strips them.
        val frontloader = (configurationManager as RemoteConfig).featureFlags["native-frontloader"] as? Map<*, *>
        val version = frontloader?.get("version") as? String
        if (QrScannerUtils.parseVersion(version).compareTo(Version(1, 20, 0)) < 0) {
            return input
        }

        // Any parse failure falls back to the unchanged input.
        return runCatching {
            val uri = Uri.parse(input)
            val uriBuilder = uri.buildUpon().clearQuery()
            val parameters: MutableList<String> = ArrayList()
            val paramNames = uri.queryParameterNames
            for (paramName in paramNames) {
                if (!listOf("auth_key", "private_key").contains(paramName)) {
                    parameters.add(paramName)
                }
            }
            for (param in parameters) {
                val value: String? = uri.getQueryParameter(param)
                uriBuilder.appendQueryParameter(param, value)
            }
            uriBuilder.build().toString()
        }.getOrElse {
            input
        }
    }

    /**
     * Deconstruct dbnode request into attachment metadata pieces in order to construct the proper query
     * @param input the url-decoded request url
     * @return the url rewritten to the /api/v1/eid/EVENT_ID/webapp endpoint, or input when no pattern matches
     */
    private fun replaceDbNode(input: String): String {
        // Tries the patterns from the most path segments to the fewest. A non-match makes find
        // return null, the !! throws, and the next pattern runs in the catch. Only the matched
        // tail is replaced, so scheme and host stay. The event id must be exactly 32 lowercase
        // letters or digits, and when no pattern matches the input comes back unchanged.
        var result = input
        if (input.contains("dbnode-ev")) {
            // With five segments after _design, "/dbnode-ev-E/_design/app/r/s/e/p" becomes
            // "/api/v1/eid/E/webapp/doc?attachment=r/s/e/p&id=_design/app". The groups are greedy,
            // so with more slashes the extra segments fall into the docId group. Trying the
            // longest pattern first splits the path into the most pieces.
            val regex1 = """\/dbnode-ev-([0-9a-z]{32})\/_design\/(.*)\/(.*)\/(.*)\/(.*)\/(.*)$""".toRegex()
            try {
                val (eid, docId, rev, start, ext, path) = regex1.find(result)!!.destructured
                result = result.replace(
                    regex1,
                    "/api/v1/eid/$eid/webapp/doc?attachment=$rev/$start/$ext/$path&id=_design/$docId"
                )
            } catch (e: Exception) {
                val regex2 = """\/dbnode-ev-([0-9a-z]{32})\/_design\/(.*)\/(.*)\/(.*)\/(.*)$""".toRegex()
                try {
                    val (eid, docId, rev, start, ext) = regex2.find(result)!!.destructured
                    result = result.replace(regex2, "/api/v1/eid/$eid/webapp/doc?attachment=$rev/$start/$ext&id=_design/$docId")
                } catch (e: Exception) {
                    val regex3 = """\/dbnode-ev-([0-9a-z]{32})\/_design\/(.*)\/(.*)\/(.*)$""".toRegex()
                    try {
                        val (eid, docId, rev, start) = regex3.find(result)!!.destructured
                        result = result.replace(regex3, "/api/v1/eid/$eid/webapp/doc?attachment=$rev/$start&id=_design/$docId")
                    } catch (e: Exception) {
                        val regex4 = """\/dbnode-ev-([0-9a-z]{32})\/_design\/(.*)\/(.*)$""".toRegex()
                        try {
                            val (eid, docId, rev) = regex4.find(result)!!.destructured
                            result = result.replace(regex4, "/api/v1/eid/$eid/webapp/doc?attachment=$rev&id=_design/$docId")
                        } catch (e: Exception) {
                            // Only reached for paths without _design. The group keeps whatever
                            // follows "_all_docs", including its '?'. "…/_all_docs?keys=k"
                            // therefore gives "bootstrap-resources-fstg??keys=k", which
                            // replaceQuestionMarks later turns into "?&keys=k".
                            val regex5 = """\/dbnode-ev-([0-9a-z]{32})\/_all_docs(.*)$""".toRegex()
                            try {
                                val (eid, queryParams) = regex5.find(result)!!.destructured
                                result = result.replace(regex5, "/api/v1/eid/$eid/webapp/bootstrap-resources-fstg?$queryParams")
                            } catch (e: Exception) {
                                // Plain document paths: "/dbnode-ev-E/doc/att" maps to
                                // "doc?attachment=att&id=doc".
                                val regex6 = """\/dbnode-ev-([0-9a-z]{32})\/(.*)\/(.*)$""".toRegex()
                                try {
                                    val (eid, docId, rev) = regex6.find(result)!!.destructured
                                    result = result.replace(regex6, "/api/v1/eid/$eid/webapp/doc?attachment=$rev&id=$docId")
                                } catch (e: Exception) {
                                    // Single segment fallback: "/dbnode-ev-E/doc?rev=1" gives
                                    // "doc?id=doc?rev=1", which becomes "doc?id=doc&rev=1" after
                                    // replaceQuestionMarks.
                                    val regex7 = """\/dbnode-ev-([0-9a-z]{32})\/(.*)$""".toRegex()
                                    try {
                                        val (eid, docId) = regex7.find(result)!!.destructured
                                        result = result.replace(regex7, "/api/v1/eid/$eid/webapp/doc?id=$docId")
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    // Keeps the first '?' and turns the following ones into '&'.
    private fun replaceQuestionMarks(url: String): String {
        // For example, "a?x=1?y=2" becomes "a?x=1&y=2". URLs with zero or one '?' are returned as
        // they are.
        val count = url.count { it == '?' }
        if (count > 1) {
            val indexOfFirst = url.indexOfFirst { it == '?' }
            val firstPart = url.substring(0, indexOfFirst + 1)
            val allQueryParams = url.substring(indexOfFirst + 1, url.lastIndex + 1)
            val rest = allQueryParams.replace("?", "&")
            return "$firstPart$rest"
        } else {
            return url
        }
    }

    // Blanks the page and resets the scroll. pageLoaded goes back to false, so the next
    // onPageFinished notifies the progress listener again.
    override fun clearView() {
        loadUrl(CLEAR_PAGE)
        pageLoaded = false
        scrollX = 0
        scrollY = 0
    }

    // Caching is turned off, and textZoom 100 keeps the page from scaling with the system font
    // size. Remote debugging follows the "debugInProduction" preference, which is false by
    // default. setWebContentsDebuggingEnabled is static and so applies to every WebView in the
    // process.
    @SuppressLint("SetJavaScriptEnabled")
    fun initialize() {
        webChromeClient = PrireRoChromeClient()
        webViewClient = PrireRoWebViewClient()
        overScrollMode = OVER_SCROLL_NEVER
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        settings.userAgentString = "PrireRoApp.Android/2.39.1+1"
        settings.javaScriptEnabled = true
        settings.textZoom = 100

        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // To handle html5 local storage
        settings.domStorageEnabled = true

        isFocusable = true
        isFocusableInTouchMode = true
        isHapticFeedbackEnabled = true
        isClickable = true
        setWebContentsDebuggingEnabled(
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean("debugInProduction", false)
        )

        setOnTouchListener(TouchDispatcher(0))
    }

    // Called from onPageFinished after the XHR hooks are installed, so these scripts already run
    // with interception in place.
    fun loadInitialJavascript() {
        willAppearJs?.let { loadJavascript(it) }
        onLoadJs?.let { loadJavascript(it) }
        didAppearJs?.let { loadJavascript(it) }
    }

    // evaluateJavascript runs asynchronously on the page, and the result is dropped.
    fun loadJavascript(js: String) {
        evaluateJavascript(js) {
            //do nothing, don't care about return value
        }
    }

    // params are sent as extra HTTP headers of the main page request. HTTP auth is read from the
    // original URL before removeAuthAndPrivateKeys strips the keys. The "interceptor" bridge is
    // only registered here, so pages loaded any other way cannot report their XHRs.
    @JvmOverloads
    fun loadUrlWithParams(urlToLoad: String, params: Map<String, String>? = null) {
        checkHttpAuth(urlToLoad)

        addJavascriptInterface(JsRequestsInterceptor(), "interceptor")
        if (params != null) {
            loadUrl(removeAuthAndPrivateKeys(urlToLoad), params)
        } else {
            loadUrl(removeAuthAndPrivateKeys(urlToLoad))
        }
    }

    fun checkHttpAuth(url: String) {
        try {
            val uri = URL(url)
            val authDetails = uri.userInfo.split(":")
            val port = if (uri.protocol == "http") ":80" else if (uri.protocol == "https") ":443" else ""
            setHttpAuthUsernamePassword(uri.host + port, "server", authDetails[0], authDetails[1])
        } catch (e: Exception) {
            Timber.w("Unable to apply auth params")
        }
    }

    // Holds one captured XHR as reported by the injected send: the resolved URL, the method, the
    // headers from setRequestHeader and the raw body.
    inner class RequestParameters(var url: String, var method: String?, var headers: Map<String, String>, var body: String?)

    inner class PrireRoWebViewClient : WebViewClient() {
        /**
         * Runs on a WebView background thread for every resource load. Returning null means the
         * WebView fetches the resource itself, which happens when the listener rejects the URL, a
         * POST or PUT has no captured parameters, the repository call fails, or anything throws.
         */
        override fun shouldInterceptRequest(view: WebView, webResourceRequest: WebResourceRequest): WebResourceResponse? {
            val url = webResourceRequest.url
            var decodedUrl = url.toString()
            val listener = (view as PrireRoWebView).onUrlRequestedListener
            if (listener != null && !listener.checkUrlAllowedOrRedirect(url)) {
                return null
            }
            try {
                // Looked up by the raw URL string before any '#' or '?' trimming, because the key
                // was stored with the fragment suffix still in it.
                val requestParams = pendingRequestParams.remove(decodedUrl)

                // Drops the fragment, including the random suffix from the injected open, before
                // the URL is fetched natively.
                if (decodedUrl.contains("#")) {
                    decodedUrl = decodedUrl.split("#".toRegex()).toTypedArray()[0]
                }
                if (decodedUrl.substring(decodedUrl.length - 1) == "?") {
                    decodedUrl = decodedUrl.substring(0, decodedUrl.length - 1)
                }

                // Decoding happens before the dbnode patterns run, so encoded slashes in the path
                // also count as segment separators. URLDecoder also turns '+' into a space.
                val predecodedUrl = URLDecoder.decode(decodedUrl, "UTF-8")
                // The order matters: the dbnode rewrite can add a second '?', replaceQuestionMarks
                // merges it, and only then are auth_key and private_key removed.
                val finalUrl = removeAuthAndPrivateKeys(replaceQuestionMarks(replaceDbNode(predecodedUrl)))

                // Taken from the rewritten URL's extension, so an extensionless endpoint gets a
                // null MIME type.
                val mimeType = getMimeType(finalUrl)

                // runBlocking holds this interception thread until the repository call returns,
                // because WebView needs the response synchronously.
                return runBlocking {
                    val async = async {
                        val result = when (webResourceRequest.method) {
                            "POST" -> {
                                // A POST that did not come through the hooked XHR has no captured
                                // body or headers, so it is left to the WebView.
                                requestParams ?: return@async null

                                // Profile image uploads send the file picked through the chooser,
                                // not the captured XHR body.
                                if (isUploadProfileImageRequest(webResourceRequest)) {
                                    postUploadProfileImage(finalUrl)
                                } else {
                                    repository.postWebViewResponse(finalUrl, requestParams.body, requestParams.headers)
                                }
                            }
                            "PUT" -> {
                                requestParams ?: return@async null

                                repository.putWebViewResponse(finalUrl, requestParams.body, requestParams.headers)
                            }
                            else -> {
                                // GETs and other methods are always fetched natively, with empty
                                // headers when nothing was captured.
                                val headers = requestParams?.headers.orEmpty()

                                repository.getWebViewResponse(finalUrl, headers)
                            }
                        }

                        result
                    }

                    when (val result = async.await()) {
                        is NetworkResult.Success -> {
                            result.data.let {
                                // The content subtype decides how the body is handed to WebView.
                                // SVG gets an explicit MIME type because extension lookup may not
                                // supply one. Images and bodies without a content type are
                                // streamed as they are with an empty encoding. Everything else is
                                // read fully as text and re-encoded as UTF-8.
                                when (it.contentType()?.subtype) {
                                    "svg", "svg+xml" -> {
                                        WebResourceResponse("image/svg+xml", "", it.byteStream())
                                    }
                                    "json" -> {
                                        // JSON bodies are read fully so that a top-level object
                                        // can be passed to the app scripts executor's handleEvents
                                        // before the same text is returned to the page.
                                        it.byteStream().bufferedReader().use {
                                            it.readText()
                                        }.let { payload ->
                                            val map = JsonMapperProvider.mapper().readValue(payload, Any::class.java)
                                            (map as? Map<String, Any>)?.let { ServiceLocator.appScriptsExecutorProvider().handleEvents(it) }
                                            WebResourceResponse(
                                                mimeType, "UTF-8",
                                                ByteArrayInputStream(payload.toByteArray(charset = Charsets.UTF_8))
                                            )
                                        }
                                    }
                                    "png", "gif", "jpg", "jpeg", null -> WebResourceResponse(mimeType, "", it.byteStream())
                                    else -> {
                                        it.byteStream().bufferedReader().use {
                                            it.readText()
                                        }.let { payload ->
                                            WebResourceResponse(
                                                mimeType, "UTF-8",
                                                ByteArrayInputStream(payload.toByteArray(charset = Charsets.UTF_8))
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        else -> {
                            // Any result other than Success is treated as Error here; the log
                            // shows both the decoded URL and the rewritten one.
                            val error = result as NetworkResult.Error
                            Timber.w(error.exception, "Unable to process url: \n $predecodedUrl \n $finalUrl,\n error code: ${error.httpCode}")
                            null
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.w(e, "Unable to process url: $decodedUrl")
                return null
            }
        }

        /**
         * Only the last path segment is compared, so host, query and method play no part in this
         * check.
         */
        fun isUploadProfileImageRequest(webResourceRequest: WebResourceRequest): Boolean {
            val lastPathSegment = webResourceRequest.url.lastPathSegment
            return lastPathSegment == aa_2.a(2160)
        }

        /**
         * Uploads the first entry of the activity's fileChooserResult as the multipart form field
         * "photo" with type image/jpeg, using a synchronous call on the shared OkHttp client. On
         * success the response body stays open because WebView reads it as the resource stream. On
         * failure the response is closed and its HTTP code is carried in the Error.
         */
        private fun postUploadProfileImage(url: String): NetworkResult<ResponseBody> {
            val prireRoActivity = this@PrireRoWebView.findPrireRoActivity()
            val photoPath = prireRoActivity?.fileChooserResult?.get(0)
            val app = PrireRoApplication.instance
            val absolutePath = UriUtils.resolveFilePath(app, photoPath!!)

            val file = File(absolutePath)
            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("photo", file.name, file.asRequestBody("image/jpeg".toMediaType()))
                .build()

            val request = Request.Builder()
                .url(url)
                .post(requestBody)
                .build()

            val response = ServiceLocator.okHttpClient.newCall(request).execute()

            return if (response.isSuccessful) {
                NetworkResult.Success(response.body!!)
            } else NetworkResult.Error(IOException("Error while trying to upload the profile image"), response.code).also { response.close() }
        }

        /**
         * Returning true means the app handled the navigation, and false lets the WebView load it.
         * mailto, tel/sms and prirero-prefixed URLs are checked in that order before the listener.
         */
        override fun shouldOverrideUrlLoading(view: WebView, webResourceRequest: WebResourceRequest): Boolean {
            val url = webResourceRequest.url
            val urlString = url.toString()

            // The mail is sent through an ACTION_SEND chooser. If parsing or starting the activity
            // fails, false hands the URL back to the WebView.
            if (urlString.startsWith("mailto:")) {
                return try {
                    val mt = MailTo.parse(urlString)
                    val i = Intent(Intent.ACTION_SEND)
                    i.type = "text/plain"
                    i.putExtra(Intent.EXTRA_EMAIL, arrayOf(mt.to))
                    i.putExtra(Intent.EXTRA_SUBJECT, mt.subject)
                    i.putExtra(Intent.EXTRA_CC, mt.cc)
                    i.putExtra(Intent.EXTRA_TEXT, mt.body)
                    context.startActivity(i)
                    true
                } catch (e: Exception) {
                    Timber.d(e, "Unable to parse mailto url! :: $urlString")
                    false
                }
            }

            // Always reported as handled, even when no app can dial or text, so the WebView never
            // tries to load these schemes.
            if (urlString.startsWith("tel:") || urlString.startsWith("sms:")) {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                try {
                    context.startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    Timber.w(e, "No activity to handle url :: $urlString")
                }
                return true
            }

            if (urlString.startsWith("prirero")) {
                (view as PrireRoWebView).onUrlRequestedListener?.onPrireRoUrl(urlString)
                return true
            }

            // Blocks navigation only when a listener exists and rejects the URL; a throwing
            // listener lets the load continue.
            return try {
                val listener = (view as PrireRoWebView).onUrlRequestedListener
                listener != null && !listener.checkUrlAllowedOrRedirect(url)
            } catch (e: Exception) {
                Timber.w(e, "Unable to execute listener!")
                false
            }
        }

        /**
         * Sub-resource loads with the prirero prefix are also reported to the listener, not only
         * top-level navigations.
         */
        override fun onLoadResource(view: WebView, url: String) {
            if (url.startsWith("prirero")) {
                (view as PrireRoWebView).onUrlRequestedListener?.onPrireRoUrl(url)
            } else {
                super.onLoadResource(view, url)
            }
        }

        /**
         * For example, "…/logo.png" gives extension "png" and "image/png"; an extension
         * MimeTypeMap does not know yields null.
         */
        private fun getMimeType(url: String): String? {
            val type: String?
            val extension = MimeTypeMap.getFileExtensionFromUrl(url)
            if (extension != null) {
                val mime = MimeTypeMap.getSingleton()
                type = mime.getMimeTypeFromExtension(extension)
                return type
            }
            return null
        }

        /**
         * Certificate errors always cancel the load; there is no proceed path.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // The load is cancelled.
            handler.cancel()
        }

        /**
         * The hooks are injected first, then the listener is notified through pageLoaded, then the
         * page scripts run. Because injectJs is guarded, a second onPageFinished for the same page
         * does no harm.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            injectJs()
            pageLoaded = true

            loadInitialJavascript()
        }
    }

    // Builds an ACTION_IMAGE_CAPTURE intent whose output URI is a new MediaStore image row. On
    // Android Q and later the row uses RELATIVE_PATH Pictures, and the temp file is deleted
    // because only its timestamp name is used. Earlier versions point the DATA column at the temp
    // file in the app's external Pictures folder. Any exception returns null, and the caller then
    // launches nothing.
    private fun createPhotoCaptureIntent(prireRoActivity: PrireRoActivity): Intent? {
        return runCatching {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            val picturesDir = if (AndroidUtils.isAndroidQOrLater()) prireRoActivity.cacheDir
            else prireRoActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

            val photoDir = File(picturesDir, "PrireRo/Photos")
            photoDir.mkdirs()

            // The pattern uses dots and dashes, and no colons, in the file name prefix;
            // createTempFile appends its own random digits to it.
            val timeStamp = SimpleDateFormat("yyyy.MM.dd HH-mm-ss").format(Date())

            val tempFile = File.createTempFile(
                timeStamp,
                ".jpg",
                photoDir
            )
            if (AndroidUtils.isAndroidQOrLater()) tempFile.delete()

            val resolver = PrireRoApplication.instance.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.TITLE, timeStamp)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            }

            val uri = when {
                AndroidUtils.isAndroidQOrLater() -> {
                    contentValues.apply {
                        put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                }
                else -> {
                    contentValues.apply {
                        put(MediaStore.MediaColumns.DATA, tempFile.absolutePath)
                    }
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                }
            }

            // If the insert returns null, the camera is launched without EXTRA_OUTPUT and photoUri
            // keeps its previous value.
            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                photoUri.set(uri)
            }

            intent
        }.getOrNull()
    }

    // Theme id 0 lets the dialog use the activity's default dialog theme; "Settings" opens this
    // app's system settings page.
    private fun showGrantPermissionDialog(prireRoActivity: PrireRoActivity) {
        val builder = AlertDialog.Builder(prireRoActivity, 0)
        builder.setTitle("Grant permissions")
        builder.setPositiveButton("Settings") { _, _ ->
            AppHelpers.openAppSettings(prireRoActivity)
        }
        builder.setNegativeButton("Cancel", null)
        builder.setMessage("You have to grant Storage permissions in order to pick a picture")
        builder.show()
    }

    // A WebView file chooser callback has to be answered, so any earlier pending callback first
    // gets null and its result is cleared. The new callback is then stored on the activity, and
    // the camera is started with request code 1004.
    private fun startActivityForUploadImageProfile(
        prireRoActivity: PrireRoActivity,
        showPhotoCapture: Boolean,
        filePathCallback: ValueCallback<Array<Uri>>?
    ) {
        prireRoActivity.filePathCallback?.let {
            it.onReceiveValue(null)
            prireRoActivity.filePathCallback = null
            prireRoActivity.fileChooserResult = null
        }

        try {
            prireRoActivity.filePathCallback = filePathCallback
            if (!showPhotoCapture) return
            val intent = createPhotoCaptureIntent(prireRoActivity) ?: return
            prireRoActivity.startActivityForResult(intent, 1004)
        } catch (e: ActivityNotFoundException) {
            prireRoActivity.filePathCallback = null
            prireRoActivity.fileChooserResult = null

            filePathCallback?.onReceiveValue(null)

            Toast.makeText(prireRoActivity, "Cannot open file chooser", Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        const val CLEAR_PAGE = "about:blank"

        /**
         * Lives in the companion, so it is shared by every PrireRoWebView instance. It holds the
         * MediaStore URI most recently given to the camera as its output.
         */
        var photoUri: AtomicReference<Uri?> = AtomicReference<Uri?>(null)

        /** Picks images for the web page's file chooser; the chosen URIs go to filePathCallback. */
        @JvmStatic
        fun showMediaPicker(activity: PrireRoActivity, filePathCallback: ValueCallback<Array<Uri>>?) {
            // The callback is stored before launching because the picker result arrives later,
            // through the activity's launcher; the picker offers images only.
            activity.pendingCallback = { uris ->
                filePathCallback?.onReceiveValue((uris as List<Uri>).toTypedArray())
            }

            PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build().let {
                activity.permissionLauncher.launch(it)
            }
        }

        /** A touch down or up on an unfocused web view focuses it; the touch is never consumed. */
        @JvmStatic
        fun onTouchRequestFocus(view: View, event: MotionEvent): Boolean {
            // Returning false lets WebView still handle the touch as usual.
            try {
                if ((event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP) && !view.hasFocus()) {
                    view.requestFocus()
                }
            } catch (e: Exception) {
                Timber.w(e, "Failed to request focus from webview")
            }
            return false
        }
    }

    interface LoadProgressListener {
        fun onLoadFinished()
    }

    // In the shown code, checkUrlAllowedOrRedirect returning false skips native fetching in
    // shouldInterceptRequest and cancels navigation in shouldOverrideUrlLoading.
    interface WebViewPageListener {
        fun onPrireRoUrl(url: String)
        fun checkUrlAllowedOrRedirect(uri: Uri): Boolean
    }

    // Exposed to pages as window.interceptor and called by the injected send on the JavaScript
    // bridge thread.
    inner class JsRequestsInterceptor {
        @JavascriptInterface
        @Throws(URISyntaxException::class, IOException::class)
        fun interceptSend(baseUrl: String?, requestUrl: String?, method: String?, headers: String?, body: String?) {
            try {
                val resolved = URI(baseUrl).resolve(URI(requestUrl)).toString()
                val headersMap: Map<String, String> = JsonMapperProvider.mapper().readValue(
                    headers, object : TypeReference<Map<String, String>>() {})
                val requestParameters = RequestParameters(resolved, method, headersMap, body)
                pendingRequestParams[requestParameters.url] = requestParameters
            } catch (e: Exception) {
                Timber.d(e, "Impossible to parse url")
            }
        }
    }

    inner class PrireRoChromeClient : WebChromeClient() {
        /**
         * Every page console message is logged at error level, and returning true stops the
         * default console output.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Timber.e("[console message]: %s", consoleMessage.message())
            return true
        }

        /**
         * Every prompt() is confirmed immediately without showing a dialog.
         */
        override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {
            result.confirm()
            return true
        }

        /**
         * Returns false when the view is not hosted in a PrireRoActivity. Otherwise a dialog
         * offers camera capture (after the permission flow) or the image picker, and each path
         * answers filePathCallback itself.
         */
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            val prireRoActivity: PrireRoActivity = this@PrireRoWebView.findPrireRoActivity() ?: return false

            val captureCallback = {
                onStoragePermissionRequest(prireRoActivity, filePathCallback)
            }

            val pickerCallback = {
                showMediaPicker(prireRoActivity, filePathCallback)
            }

            FilePickerDialog(captureCallback, pickerCallback)
                .show(prireRoActivity.supportFragmentManager, null)

            return true
        }


        /**
         * resultCallback is set before any permission request is launched, so the result always
         * finds it. If granted, the camera flow starts. If denied, the chooser gets null and the
         * user is pointed to settings. The permission is launched at most once per call, either
         * through the explanation dialog's continue button or directly.
         */
        private fun onStoragePermissionRequest(
            prireRoActivity: PrireRoActivity,
            filePathCallback: ValueCallback<Array<Uri>>?,
        ) {
            prireRoActivity.resultCallback = { granted ->
                val isGranted = granted as Boolean
                if (isGranted) {
                    startActivityForUploadImageProfile(prireRoActivity, isGranted, filePathCallback)
                } else {

                    filePathCallback?.onReceiveValue(null)
                    showGrantPermissionDialog(prireRoActivity)
                }
            }

            val permission = aa_2.a(5204)

            // The explanation dialog appears only when PermissionUtils asks for explanations and
            // the permission is not already held.
            val mPermanentlyDenied = PermissionUtils.shouldExplainPermissions() && !AppHelpers.hasPermissions(permission)

            var showingPermissionDialog = false
            if (mPermanentlyDenied) {
                val builder = AlertDialog.Builder(prireRoActivity, R.style.CustomDialogTheme)
                    .setTitle(CameraPermissionMessages.cameraAccessRequest)
                val translator = prireRoActivity.translator
                builder.setPositiveButton(translator.translate("general.continue")) { _, _ ->
                    prireRoActivity.contentLauncherHolder.launch(permission)
                }
                builder.setNegativeButton(translator.translate("general.cancel"), null)
                builder.setMessage(CameraPermissionMessages.permissionsText)
                builder.show()
                showingPermissionDialog = true
            }

            if (!showingPermissionDialog) {
                prireRoActivity.contentLauncherHolder.launch(permission)
            }
        }


    }
}
