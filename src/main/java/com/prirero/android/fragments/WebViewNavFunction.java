/*
 * Kotlin no-argument callback for a WebViewNavFragment, chosen by kind. Kind 0 returns the
 * fragment's view model factory. Any other kind refreshes the controller that ComposeUtils returns
 * for the fragment, then returns Unit.
 */
package com.prirero.android.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.branding.ComposeUtils;

public final class WebViewNavFunction implements Function0 {

    public final int kind;
    public final WebViewNavFragment fragment;

    public WebViewNavFunction(WebViewNavFragment webViewNavFragment, int i) {
        this.kind = i;
        this.fragment = webViewNavFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        WebViewNavFragment webViewNavFragment = this.fragment;
        switch (i) {
            case 0:
                return WebViewNavFragment.viewModelFactory(webViewNavFragment);
            default:
                // The controller is looked up again on each call, not stored.
                ComposeUtils.controllerFor(webViewNavFragment).refresh();
                return Unit.INSTANCE;
        }
    }
}
