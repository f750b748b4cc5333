/*
 * Runs one of two unrelated setups behind a single invoke, chosen by whatToDo, which each
 * constructor fixes. The four untyped fields hold different values per case and are cast back in
 * invoke. Case 0 repeats the PrireRoWebView composable's factory and returns the prepared web
 * view. Case 1 gives the player view its controller, registers a LifecycleStateObserver and
 * returns a ControllerDisposable. The invoke argument is ignored in both cases.
 */
package app.ui.compose

import android.net.Uri
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import app.compose.lambdas.ControllerDisposable
import app.compose.lambdas.LiveStreamPlayerListener
import com.prirero.android.ui.elements.PrireRoWebView
import com.prirero.android.ui.webview.WebViewUiState
import com.prirero.android.ui.webview.WebViewViewModel
import com.prirero.player.controller.PlayerController
import com.prirero.player.view.PrireRoPlayerView
import x4.LifecycleStateObserver

/**
 * Case 0 attaches a [PrireRoWebView] to a new host; case 1 binds a [PrireRoPlayerView]
 * to its controller and lifecycle.
 */
class WebViewAttachLambda : (Any?) -> Any? {
    /**
     * Set to 0 by the web view constructor and to 1 by the player constructor. invoke sends every
     * value other than 0 to the player branch.
     */
    private val whatToDo: Int
    private val view: ViewGroup
    /**
     * This field and the three after it change meaning with whatToDo. Case 0 stores uiState,
     * onPrireRoUrl, viewModel and onRedirect; case 1 stores the lifecycle, controllerState, the
     * listener and playerState.
     */
    private val stateOrLifecycle: Any?
    private val callbackOrControllerState: Any?
    private val viewModelOrListener: Any?
    private val redirectOrPlayerState: Any?

    constructor(
        view: PrireRoWebView,
        uiState: WebViewUiState.PrireRoWebView,
        onPrireRoUrl: (String?) -> Unit,
        viewModel: WebViewViewModel,
        onRedirect: (Uri) -> Unit,
    ) {
        whatToDo = 0
        this.view = view
        stateOrLifecycle = uiState
        callbackOrControllerState = onPrireRoUrl
        viewModelOrListener = viewModel
        redirectOrPlayerState = onRedirect
    }

    /**
     * The function-type casts below are checked at run time only as Function1, because generic
     * types are erased, so a wrong pairing would fail later when the callback is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (whatToDo) {
        // apply returns webView, so this case yields the prepared view itself.
        0 -> {
            val webView = view as PrireRoWebView
            val uiState = stateOrLifecycle as WebViewUiState.PrireRoWebView
            val onPrireRoUrl = callbackOrControllerState as (String?) -> Unit
            val viewModel = viewModelOrListener as WebViewViewModel
            val onRedirect = redirectOrPlayerState as (Uri) -> Unit
            // Mirrors the factory body of the PrireRoWebView composable; a change to one must be
            // applied to the other.
            webView.apply {
                val parentView = parent as? ViewGroup
                parentView?.removeView(this)

                if (this.url.isNullOrEmpty()) {
                    loadUrlWithParams(uiState.url, uiState.requestParams)
                }
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                isActive = true
                onResume()
                onLoadJs = uiState.navDoc.onLoadJs
                willAppearJs = uiState.navDoc.willAppearJs
                didAppearJs = uiState.navDoc.didAppearJs
                settings.javaScriptEnabled = true
                if (isPageLoaded) {
                    loadInitialJavascript()
                }
                onUrlRequestedListener =
                    WebViewPageBridge(
                        onPrireRoUrl = onPrireRoUrl,
                        viewModel = viewModel,
                        onRedirect = onRedirect,
                    )
            }
        }
        else -> {
            val playerView = view as PrireRoPlayerView
            val lifecycle = stateOrLifecycle as Lifecycle
            val controllerState = callbackOrControllerState as MutableState<*>
            val playerState = redirectOrPlayerState as MutableState<*>
            val listener = viewModelOrListener as LiveStreamPlayerListener
            // A null state value gives a null controller instead of a failed cast, because the
            // target type is nullable.
            playerView.controller = controllerState.value as PlayerController?
            val observer = LifecycleStateObserver(4, playerState, controllerState)
            // The same observer is handed to ControllerDisposable, which is the value invoke
            // returns in this case.
            lifecycle.addObserver(observer)
            ControllerDisposable(playerView, listener, lifecycle, observer)
        }
    }

    /**
     * playerState and the listener are assigned in the opposite order to the field declarations,
     * but each one still goes to the field that case 1 reads.
     */
    constructor(
        view: PrireRoPlayerView,
        lifecycle: Lifecycle,
        controllerState: MutableState<*>,
        playerState: MutableState<*>,
        listener: LiveStreamPlayerListener,
    ) {
        whatToDo = 1
        this.view = view
        stateOrLifecycle = lifecycle
        callbackOrControllerState = controllerState
        redirectOrPlayerState = playerState
        viewModelOrListener = listener
    }
}
