/*
 * Runs the "js" parameter as script in a WebView of the target's activity by loading it as a URL
 * behind a fixed prefix. Any exception is logged at debug level and swallowed, so a failed call
 * has no effect on the caller.
 */
package com.prirero.android.functions;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.jnj.prirero.events.R;

import text.StringTable;

import java.util.Map;

import timber.log.Timber;

class EvalFunction extends PrireRoFunction {

    public EvalFunction() {}

    @Override
    public void execute(Fragment target) {

        String jsPrefix = StringTable.a(2950);

        Map<String, Object> params = getParameters();
        String js = (String) params.get("js");

        try {
            // The scan container is preferred; the other container is only tried when it is
            // absent, and nothing runs when both are missing.
            ViewGroup webViewContainer = (ViewGroup) target.getActivity().findViewById(R.id.scan_webview_container);

            if(webViewContainer == null) {
                webViewContainer = (ViewGroup) target.getActivity().findViewById(R.id.web_view_container);
            }
            if(webViewContainer != null) {
                // The script goes to the container's first child, which is assumed to be a
                // WebView.
                WebView v = (WebView) webViewContainer.getChildAt(0);
                v.loadUrl(jsPrefix + js);
            }
        } catch (Exception e) {
            Timber.d(e, "Impossible to execute eval function: ");
        }
    }

}
