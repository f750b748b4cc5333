/*
 * Routes one argument into a handler that also receives the captured LiveStreamViewState: kind 0
 * sends a k_2 to handleInteraction, any other kind sends an a_2 to handleCaption.
 */
package com.prirero.android.ui.livestream.compose.composables;

import com.prirero.android.ui.livestream.state.LiveStreamViewState;

import compose.focus.k_2;
import vq.a_2;

import kotlin.jvm.functions.Function1;

public final class StateActionLambda implements Function1 {
    // Selects which wrapped call invoke() makes.
    public final int kind;
    public final LiveStreamViewState liveStreamViewState;

    public StateActionLambda(LiveStreamViewState liveStreamViewState, int i) {
        this.kind = i;
        this.liveStreamViewState = liveStreamViewState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        int i = this.kind;
        LiveStreamViewState liveStreamViewState = this.liveStreamViewState;
        // p0 is cast only inside the chosen branch, so passing the type meant for the other kind
        // throws ClassCastException.
        switch (i) {
            case 0:
                return InteractionsKt$BottomInteractionBar$1.handleInteraction(liveStreamViewState, (k_2) p0);
            default:
                return CaptionsKt.handleCaption(liveStreamViewState, (a_2) p0);
        }
    }
}
