package x4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.ui.elements.PrireRoWebView

/**
 * Lifecycle observers of the app's embedded views, told apart by kind. Kind 3 keeps a
 * [PrireRoWebView] (view) running only while its host is resumed; state holds the web view's
 * ui state.
 */
class LifecycleStateObserver(private val kind: Int, private val view: Any?, private val state: Any?) :
    LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (kind != 3) throw UnsupportedOperationException("LifecycleStateObserver kind $kind")
        val webView = view as PrireRoWebView
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                webView.isActive = true
                webView.onResume()
            }
            Lifecycle.Event.ON_PAUSE -> {
                webView.isActive = false
                webView.onPause()
            }
            else -> {}
        }
    }
}
