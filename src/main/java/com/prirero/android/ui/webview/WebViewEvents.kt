/*
 * Web view events, each carrying a random Long id that its consumer later passes back for removal.
 */
package com.prirero.android.ui.webview

import androidx.compose.runtime.Stable
import java.util.UUID

@Stable
sealed class WebViewEvents(val id: Long = UUID.randomUUID().mostSignificantBits) {
    data class UrlData(val url: String) : WebViewEvents()
    data class JsData(val js: String) : WebViewEvents()
    object Reload : WebViewEvents()
}
