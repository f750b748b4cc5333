/*
 * Puts a PrireRoWebView that the caller already owns into Compose through AndroidView. The factory
 * prepares that same instance, the update block runs queued view-model events against it, and a
 * DisposableEffect keyed on the lifecycle owner registers a LifecycleStateObserver for it. uiState
 * supplies the URL, the request params and the navDoc scripts once per factory call. Later
 * commands arrive through viewModel.events and are acknowledged with consumed. URL requests from
 * the page go back through WebViewPageBridge to the view model and the two callbacks.
 */
package app.ui.compose

import android.net.Uri
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import com.prirero.android.ui.elements.PrireRoWebView
import com.prirero.android.ui.webview.WebViewUiState
import com.prirero.android.ui.webview.WebViewViewModel
import androidx.compose.foundation.layout.fillMaxSize
import com.prirero.android.ui.webview.WebViewEvents
import x4.LifecycleStateObserver

/**
 * Hosts one PrireRoWebView instance that can outlive this composable, so each factory call
 * detaches, resumes and rewires it before handing it to Compose.
 */
@Composable
fun PrireRoWebView(
    view: PrireRoWebView,
    modifier: Modifier = Modifier,
    viewModel: WebViewViewModel,
    uiState: WebViewUiState.PrireRoWebView,
    onRedirect: (Uri) -> Unit,
    onPrireRoUrl: (String?) -> Unit,
) {
    // Read during composition so that the effect below is keyed on this owner and starts again
    // when the owner changes.
    val lifecycleOwner = LocalLifecycleOwner.current
    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = {
            return@AndroidView view.apply {
                // The same web view instance may still be attached to a previous host.
                val parentView = parent as? ViewGroup
                // This removal has to happen before AndroidView adds the view, because a View with
                // a parent cannot be added to another ViewGroup.
                parentView?.removeView(this)

                // A view that already has a URL keeps its current page and is not sent back to
                // uiState.url.
                if (this.url.isNullOrEmpty()) {
                    loadUrlWithParams(uiState.url, uiState.requestParams)
                }
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // Each factory call marks the view active and resumes it, whether the instance is
                // new or reused.
                isActive = true
                onResume()
                onLoadJs = uiState.navDoc.onLoadJs
                willAppearJs = uiState.navDoc.willAppearJs
                didAppearJs = uiState.navDoc.didAppearJs
                settings.javaScriptEnabled = true
                // The navDoc scripts are assigned first, so they are already in place when
                // loadInitialJavascript runs for a page that has finished loading.
                if (isPageLoaded) {
                    loadInitialJavascript()
                }
                // The listener is replaced on each factory call, so the page talks to the
                // callbacks and view model of the current composition.
                onUrlRequestedListener =
                    WebViewPageBridge(
                        onPrireRoUrl = onPrireRoUrl,
                        viewModel = viewModel,
                        onRedirect = onRedirect,
                    )
            }
        },
        update = { view ->
            // At most one pending event per call, consumed by its id.
            viewModel.events.firstOrNull()?.let { event ->
                when (event) {
                    is WebViewEvents.Reload -> view.reload()
                    is WebViewEvents.JsData -> view.loadJavascript(event.js)
                    is WebViewEvents.UrlData -> view.loadUrl(event.url)
                }
                // Any later event in the queue is left for a later run of update.
                viewModel.consumed(event.id)
            }
        },
    )

    DisposableEffect(lifecycleOwner) {
        // The view and uiState are captured on the first run. Because the key is only
        // lifecycleOwner, a new uiState does not rebuild this observer.
        val observer = LifecycleStateObserver(3, view, uiState)
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer, 0)
    }
}
