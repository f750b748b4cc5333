package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.prirero.android.ui.elements.PrireRoWebView;
import com.prirero.android.utils.WebViewPool;

import java.util.Map;
import java.util.Set;

/**
 * Passes every WebView in the shared pool to the pool's handler as a message with what 0, then
 * empties the pool.
 */
public class FlushWebViewsPoolFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment target) {
        WebViewPool pool = WebViewPool.getInstance();

        Set webviews = pool.views.entrySet();

        for(Map.Entry entry : (Set<Map.Entry>) webviews) {
            PrireRoWebView v = (PrireRoWebView) entry.getValue();
            pool.handler.obtainMessage(0, v).sendToTarget();
        }
        // Clearing the entry set removes all mappings from the pool's map, while the messages
        // already sent still hold their views.
        webviews.clear();
    }
}
