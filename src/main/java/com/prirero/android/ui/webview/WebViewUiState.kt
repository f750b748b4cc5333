/*
 * Screen state for the web view, which stays Loading until the view model has rendered the nav
 * doc's URL and request headers.
 */
package com.prirero.android.ui.webview

import androidx.compose.runtime.Stable
import com.prirero.android.models.navdoc.WebViewNavDoc

@Stable
interface WebViewUiState {

    @Stable
    object Loading : WebViewUiState

    data class PrireRoWebView(
        val navDoc: WebViewNavDoc,
        val url: String,
        val requestParams: HashMap<String, String>,
    ) : WebViewUiState
}
