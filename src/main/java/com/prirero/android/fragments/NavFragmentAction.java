/*
 * Kotlin no-argument callback that picks its work by kind. Kind 0 shows the blocks list's network
 * error snackbar and kind 1 runs the list screen's network error handler, and their results are
 * returned. Any other kind treats the fragment as a MediaNavFragment, turns subtitles off, pushes
 * that flag to the player view and returns Unit.
 */
package com.prirero.android.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavFragmentAction implements Function0 {

    public final int kind;
    public final CoreFragment fragment;

    public NavFragmentAction(CoreFragment coreFragment, int i) {
        this.kind = i;
        this.fragment = coreFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        CoreFragment coreFragment = this.fragment;
        switch (i) {
            case 0:
                return BlocksListNavFragment.showNetworkErrorSnackbar((BlocksListNavFragment) coreFragment);
            case 1:
                return ListNavFragment.onNetworkError((ListNavFragment) coreFragment);
            default:
                MediaNavFragment mediaNavFragment = (MediaNavFragment) coreFragment;
                com.bumptech.glide.f_2.l().c();
                // The field is set first and read back on the next line, so the player view and
                // the fragment end with the same subtitle state.
                mediaNavFragment.showSubtitles = false;
                mediaNavFragment.getBinding().playerView.setShowSubtitles(mediaNavFragment.showSubtitles);
                return Unit.INSTANCE;
        }
    }
}
