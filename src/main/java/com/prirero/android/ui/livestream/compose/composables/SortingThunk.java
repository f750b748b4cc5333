/*
 * Turns four sorting-row actions into no-argument functions that share one view state and one menu
 * state. Kind 0 calls selectPopular, kind 1 selectRecent, kind 2 sortingRowPopularClick, and kind
 * 3 or any other value sortingRowRecentClick.
 */
package com.prirero.android.ui.livestream.compose.composables;

import com.prirero.android.ui.livestream.state.LiveStreamViewState;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class SortingThunk implements Function0 {
    // Selects which wrapped call invoke() makes.
    public final int kind;
    public final LiveStreamViewState liveStreamViewState;
    public final MutableState menuState;

    /**
     * Both states are stored as given, so every invoke acts on the objects held at construction.
     */
    public SortingThunk(LiveStreamViewState liveStreamViewState, MutableState menuState, int i) {
        this.kind = i;
        this.liveStreamViewState = liveStreamViewState;
        this.menuState = menuState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        MutableState menuState = this.menuState;
        LiveStreamViewState liveStreamViewState = this.liveStreamViewState;
        // Each branch passes the view state first and the menu state second.
        switch (i) {
            case 0:
                return QuestionsKt$SortingRow$1$3$3.selectPopular(liveStreamViewState, menuState);
            case 1:
                return QuestionsKt$SortingRow$1$3$3.selectRecent(liveStreamViewState, menuState);
            case 2:
                return QuestionsKt.sortingRowPopularClick(liveStreamViewState, menuState);
            default:
                return QuestionsKt.sortingRowRecentClick(liveStreamViewState, menuState);
        }
    }
}
