/*
 * Stores the clapping box arguments, so the box can be recomposed later with a Composer and
 * Integer: modifier, view state, title, enabled flag, total claps and the user's own claps. The
 * last constructor argument is the kind, which picks between two re-invoke helpers.
 */
package com.prirero.android.ui.livestream.compose.composables;

import androidx.compose.ui.Modifier;

import com.prirero.android.ui.livestream.state.LiveStreamViewState;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ClapsComposableLambda implements Function2 {
    public final int kind;
    public final int claps;
    public final int clapsSentByUser;
    public final boolean enabled;
    public final Modifier modifier;
    public final String title;
    public final LiveStreamViewState viewState;

    /**
     * The two int parameters are claps then clapsSentByUser. Both are ints, so a swap compiles
     * silently.
     */
    public ClapsComposableLambda(Modifier modifier, LiveStreamViewState liveStreamViewState, String str, boolean z, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = modifier;
        this.viewState = liveStreamViewState;
        this.title = str;
        this.enabled = z;
        this.claps = i;
        this.clapsSentByUser = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches pass the same values in the same order. Kind 0 uses
        // reinvokeClappingBoxAgain and any other value uses reinvokeClappingBox.
        switch (this.kind) {
            case 0:
                return ClapsKt.reinvokeClappingBoxAgain(this.modifier, this.viewState, this.title, this.enabled, this.claps, this.clapsSentByUser, (Composer) obj, (Integer) obj2);
            default:
                return ClapsKt.reinvokeClappingBox(this.modifier, this.viewState, this.title, this.enabled, this.claps, this.clapsSentByUser, (Composer) obj, (Integer) obj2);
        }
    }
}
