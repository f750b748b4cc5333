package com.prirero.android.fragments

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.prirero.android.ui.livestream.compose.LoadingScreen
import com.prirero.android.ui.webview.WebViewUiState
import com.prirero.android.utils.WebViewPool
import java.util.UUID
import kotlin.Unit
import kotlin.jvm.functions.Function3

class WebViewContent(
    val fragment: WebViewNavFragment,
    val composeView: ComposeView,
) : Function3<BoxScope?, Composer?, Int, Unit> {
    override fun invoke(
        boxScope: BoxScope?,
        composer: Composer?,
        changed: Int,
    ) {
        when (val uiState = fragment.viewModel.uiState) {
            is WebViewUiState.PrireRoWebView -> {
                val webView =
                    remember {
                        WebViewPool.getInstance().getWebView(
                            composeView.context,
                            uiState.url,
                            uiState.requestParams,
                            false,
                            UUID.randomUUID().mostSignificantBits.toInt(),
                        )
                    }
                app.ui.compose.PrireRoWebView(
                    webView = webView,
                    webViewEvents = fragment.viewModel,
                    uiState = uiState,
                    onShowFileChooser = remember(fragment) { WebViewCallback(fragment, 0) },
                    onOpenWindow = remember(fragment) { WebViewCallback(fragment, 1) },
                )
            }
            else -> LoadingScreen()
        }
    }
}
