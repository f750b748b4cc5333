package app.ui.compose

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.ui.elements.PrireRoWebView
import com.prirero.android.ui.webview.WebViewUiState
import ui.touch.LayoutStateUpdater
import t0.ListenerRemoval
import x4.LifecycleStateObserver

/**
 * Disposable effect body: case 0 registers a global layout listener,
 * any other case observes the lifecycle for a [PrireRoWebView].
 */
class ActionClickListener(
    private val owner: Any?,
    private val view: View,
    private val state: Any?,
    private val whatToDo: Int,
) : (DisposableEffectScope) -> Any? {
    /**
     * The casts rely on whatToDo matching the argument types; a mismatched pairing throws
     * ClassCastException here.
     */
    override fun invoke(scope: DisposableEffectScope): Any? = when (whatToDo) {
        0 -> {
            val viewTreeObserver = owner as ViewTreeObserver
            val yMinStateHolder = state as MutableState<*>
            val layoutListener = LayoutStateUpdater(view, yMinStateHolder)
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            // Returned as the effect's disposal result, built from the same observer and listener
            // that were registered.
            ListenerRemoval(10, viewTreeObserver, layoutListener)
        }
        else -> {
            val lifecycleOwner = owner as LifecycleOwner
            val webView = view as PrireRoWebView
            val uiState = state as WebViewUiState.PrireRoWebView
            // Same setup as the DisposableEffect in the PrireRoWebView composable; keep both in
            // step.
            val observer = LifecycleStateObserver(3, webView, uiState)
            lifecycleOwner.lifecycle.a(observer)
            LifecycleObserverDisposable(lifecycleOwner, observer, 0)
        }
    }
}
