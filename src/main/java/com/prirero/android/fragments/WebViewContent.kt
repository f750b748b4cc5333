/*
 * Builds the web view screen from the fragment's view model state. A PrireRoWebView state gets a
 * WebView from WebViewPool, and any other state shows LoadingScreen. The two WebViewCallback
 * instances are remembered per fragment: 0 opens redirect Uris outside the app, and 1 runs app
 * URLs.
 */
package com.prirero.android.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.prirero.android.ui.livestream.compose.LoadingScreen
import com.prirero.android.ui.webview.WebViewUiState
import com.prirero.android.utils.WebViewPool
import java.util.UUID

@Composable
fun WebViewContent(
    fragment: WebViewNavFragment,
    composeView: ComposeView,
) {
    when (val uiState = fragment.viewModel.uiState) {
        is WebViewUiState.PrireRoWebView -> {
            val webView =
                remember {
                    // Remembered without keys, so a changed url or requestParams does not request
                    // another WebView while this branch stays composed.
                    WebViewPool.getInstance().getWebView(
                        composeView.context,
                        uiState.url,
                        uiState.requestParams,
                        false,
                        UUID.randomUUID().mostSignificantBits.toInt(),
                    )
                }
            app.ui.compose.PrireRoWebView(
                view = webView,
                viewModel = fragment.viewModel,
                uiState = uiState,
                onRedirect = remember(fragment) { WebViewCallback(fragment, 0) },
                onPrireRoUrl = remember(fragment) { WebViewCallback(fragment, 1) },
            )
        }
        else -> LoadingScreen()
    }
}
