/*
 * Binds the view state, the fragment, a dependency, a callback and an activity, so that
 * handleFullScreenExit can be run later as a no-argument function.
 */
package com.prirero.android.ui.livestream;

import android.app.Activity;

import b3.u1_2;

import com.prirero.android.ui.livestream.state.LiveStreamViewState;

import kotlin.jvm.functions.Function0;

public final class LiveStreamCreateViewAction implements Function0 {
    /**
     * Passed on unchanged. This class never calls it itself.
     */
    public final Function0 callback;
    public final Activity activity;
    public final LiveStreamComposeFragment fragment;
    public final u1_2 dependency;
    public final LiveStreamViewState viewState;

    public LiveStreamCreateViewAction(LiveStreamViewState viewState, LiveStreamComposeFragment fragment, u1_2 dependency, Function0 callback, Activity activity) {
        this.viewState = viewState;
        this.fragment = fragment;
        this.dependency = dependency;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Function0 callback = this.callback;
        Activity activity = this.activity;
        // The five captured values go to handleFullScreenExit in the same order the constructor
        // takes them, and its result is returned as is.
        return LiveStreamComposeFragment$onCreateView$1$1$1.handleFullScreenExit(viewState, fragment, dependency, callback, activity);
    }
}
