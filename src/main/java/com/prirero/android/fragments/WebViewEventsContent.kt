package com.prirero.android.fragments

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import app.branding.ToggleComponents
import com.prirero.android.ui.webview.WebViewEvents
import kotlin.Unit
import kotlin.jvm.functions.Function2

class WebViewEventsContent(
    val fragment: WebViewNavFragment,
    val composeView: ComposeView,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        val events =
            fragment.viewModel.events
                .firstOrNull()
        when (events) {
            is WebViewEvents.JsData, WebViewEvents.Reload, is WebViewEvents.UrlData, null -> {}
        }
        val configuration = LocalConfiguration.current
        // The height is ten times the screen height in dp, e.g. 800 dp gives 8000. The cap means
        // every screen taller than 1000 dp gets 10000.
        val height =
            (configuration.screenHeightDp.toFloat() * 10)
                .coerceAtMost(10000f)
        ToggleComponents(
            content =
                WebViewContentLambda(
                    height = height,
                    fragment = fragment,
                    composeView = composeView,
                ),
        )
    }
}
