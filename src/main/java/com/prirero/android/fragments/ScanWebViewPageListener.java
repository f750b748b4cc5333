/*
 * Web view page listener for the scan screen that lets every URI through and passes each PrireRo
 * URL to the scan fragment's handlePrireRoUrl.
 */
package com.prirero.android.fragments;

import android.net.Uri;

import com.prirero.android.ui.elements.PrireRoWebView;

public final class ScanWebViewPageListener implements PrireRoWebView.WebViewPageListener {

    public final ScanNavFragment fragment;

    public ScanWebViewPageListener(ScanNavFragment scanNavFragment) {
        this.fragment = scanNavFragment;
    }

    @Override
    public final boolean checkUrlAllowedOrRedirect(Uri uri) {
        // Returns true for every URI, so no URI is filtered or redirected here.
        return true;
    }

    @Override
    public final void onPrireRoUrl(String url) {
        this.fragment.handlePrireRoUrl(url);
    }
}
