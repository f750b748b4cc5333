/*
 * A no-argument callback whose kind picks one of five actions: finishing and removing the task,
 * entering picture-in-picture, restarting the stream, building the view model factory, or
 * finishing the live session. The single bound target is cast to whatever type the chosen branch
 * needs.
 */
package com.prirero.android.ui.livestream;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class LiveStreamComposeCallback implements Function0 {
    public final int kind;
    public final Object target;

    public LiveStreamComposeCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        // Kinds 0 to 3 expect a LiveStreamComposeFragment, but the default branch expects an
        // Activity. Kind 4, or any value outside 0 to 3, must therefore be built with an Activity,
        // or the cast fails.
        switch (i) {
            case 0:
                return LiveStreamComposeFragment$onCreateView$1$1$1.finishAndRemoveTask((LiveStreamComposeFragment) obj);
            case 1:
                return LiveStreamComposeFragment$onCreateView$1$1$1.enterPipFromSession((LiveStreamComposeFragment) obj);
            case 2:
                return LiveStreamComposeFragment$onCreateView$1$1$1.restartLiveStream((LiveStreamComposeFragment) obj);
            case 3:
                return LiveStreamComposeFragment.createViewModelFactory((LiveStreamComposeFragment) obj);
            default:
                return LiveStreamComposeFragment$onCreateView$1$1$1.finishLiveSession((Activity) obj);
        }
    }
}
