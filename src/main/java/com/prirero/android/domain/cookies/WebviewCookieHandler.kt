/*
 * Bridges OkHttp to the WebView CookieManager so both share one cookie store: responses write
 * cookies into it and requests read them back, with each save followed by an asynchronous flush to
 * storage on the IO dispatcher.
 */
package com.prirero.android.domain.cookies

import android.webkit.CookieManager

import app.services.AppContainer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class WebviewCookieHandler : CookieJar {

    private val cookieManager = CookieManager.getInstance()

    fun persistCookie() {
        AppContainer.scope.launch(Dispatchers.IO) {
            cookieManager.flush()
        }
    }

    /** Empties the shared cookie store, as a new activation starts without the old sessions. */
    fun clearWebViewCookies() {
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val rawCookies = cookieManager.getCookie(url.toString())
        return if (rawCookies.isNullOrEmpty()) {
            return emptyList()
        } else {
            // The cookie string holds name=value pairs joined by semicolons; each piece is parsed
            // against the request URL, and pieces that Cookie.parse rejects are dropped.
            rawCookies.split(";").dropLastWhile { it.isEmpty() }.mapNotNull { rawCookie ->
                Cookie.parse(url, rawCookie)
            }
        }
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookies.forEach { cookieManager.setCookie(url.toString(), it.toString()) }
        persistCookie()
    }
}
