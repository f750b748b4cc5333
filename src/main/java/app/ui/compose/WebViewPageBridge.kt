package app.ui.compose

import android.net.Uri
import com.prirero.android.ui.elements.PrireRoWebView
import com.prirero.android.ui.webview.WebViewViewModel

/** Forwards URL requests of a [PrireRoWebView] to the view model and the screen's callbacks. */
class WebViewPageBridge(
    private val onPrireRoUrl: (String?) -> Unit,
    private val viewModel: WebViewViewModel,
    private val onRedirect: (Uri) -> Unit,
) : PrireRoWebView.WebViewPageListener {
    /**
     * The view model's answer is returned unchanged; onRedirect is passed along for it to use.
     */
    override fun checkUrlAllowedOrRedirect(uri: Uri): Boolean = viewModel.checkUrlAllowed(uri, onRedirect)

    override fun onPrireRoUrl(url: String) {
        onPrireRoUrl.invoke(url)
    }
}
