/*
 * A WebView with JavaScript enabled that records, through its own client, when a page finishes
 * loading.
 */
package com.prirero.android.ui.livestream.compose.composables

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

class TranslationsWebView(context: Context) : WebView(context) {

    /**
     * This is set by the first finished page and nothing here resets it, so later loads leave it
     * true.
     */
    var pageLoaded = false

    init {
        settings.javaScriptEnabled = true

        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pageLoaded = true
            }
        }
    }
}
