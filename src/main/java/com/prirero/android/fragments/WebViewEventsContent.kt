/*
 * Reads the first entry of the view model's events, or null if there is none. The when only
 * matches each event type and acts on none of them. The content is then drawn inside AppTheme with
 * a height derived from the screen.
 */
package com.prirero.android.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import com.prirero.android.ui.webview.WebViewEvents
import theme.AppTheme

@Composable
fun WebViewEventsContent(
    fragment: WebViewNavFragment,
    composeView: ComposeView,
) {
        val events =
            fragment.viewModel.events
                .firstOrNull()
        when (events) {
            is WebViewEvents.JsData, WebViewEvents.Reload, is WebViewEvents.UrlData, null -> {}
        }
        val configuration = LocalConfiguration.current
        // Ten times the screen height in dp, capped at 10000. For example, 800 dp gives 8000 and
        // 1200 dp gives 10000.
        val height =
            (configuration.screenHeightDp.toFloat() * 10)
                .coerceAtMost(10000f)
        AppTheme {
                WebViewContentLambda(
                    height = height,
                    fragment = fragment,
                    composeView = composeView,
                )
        }
}
