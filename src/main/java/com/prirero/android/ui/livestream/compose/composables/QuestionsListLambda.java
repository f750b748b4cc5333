/*
 * One-argument builder that passes its captured lists, view state, flags, title and two callbacks,
 * followed by the received argument, into buildQuestionListItems.
 */
package com.prirero.android.ui.livestream.compose.composables;

import androidx.compose.foundation.lazy.e_2;

import app.ui.compose.j_2;

import com.prirero.android.ui.livestream.state.LiveStreamViewState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class QuestionsListLambda implements Function1 {
    public final boolean animate;
    public final Function1 enter;
    public final Function1 listState;
    public final List manualAnswerText;
    public final j_2 point;
    public final List state;
    public final String title;
    public final boolean topBarVisible;
    public final LiveStreamViewState uiState;

    /**
     * Parameters map to fields in order. The first list lands in state and the second in
     * manualAnswerText. The two Function1 parameters land in enter then listState, and a swap
     * between same-typed ones compiles silently.
     */
    public QuestionsListLambda(List list, LiveStreamViewState liveStreamViewState, boolean z, j_2 point, List list2, String str, boolean z2, Function1 function1, Function1 function12) {
        this.state = list;
        this.uiState = liveStreamViewState;
        this.animate = z;
        this.point = point;
        this.manualAnswerText = list2;
        this.title = str;
        this.topBarVisible = z2;
        this.enter = function1;
        this.listState = function12;
    }

    @Override
    public final Object invoke(Object obj) {
        // The incoming argument is cast to e_2 and passed last. Whatever buildQuestionListItems
        // returns is handed back unchanged.
        return QuestionsKt.buildQuestionListItems(this.state, this.uiState, this.animate, this.point, this.manualAnswerText, this.title, this.topBarVisible, this.enter, this.listState, (e_2) obj);
    }
}
