/*
 * Binds a view state and a kind. Kind 0 reacts to a new subtitles sheet value, and any other kind
 * sets the top bar's visibility from a Boolean.
 */
package com.prirero.android.ui.livestream.compose;

import androidx.compose.material.ModalBottomSheetValue;

import com.prirero.android.ui.livestream.state.LiveStreamViewState;

import kotlin.jvm.functions.Function1;

public final class LiveStreamSheetStateHandler implements Function1 {
    public final int kind;
    public final LiveStreamViewState viewState;

    public LiveStreamSheetStateHandler(LiveStreamViewState liveStreamViewState, int i) {
        this.kind = i;
        this.viewState = liveStreamViewState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        LiveStreamViewState liveStreamViewState = this.viewState;
        // The argument type follows kind: a ModalBottomSheetValue for 0, a Boolean otherwise. A
        // mismatch throws ClassCastException.
        switch (i) {
            case 0:
                return LiveStreamScreenKt.onSubtitlesSheetChange(liveStreamViewState, (ModalBottomSheetValue) obj);
            default:
                return LiveStreamScreenKt.setTopBarVisible(liveStreamViewState, (Boolean) obj);
        }
    }
}
