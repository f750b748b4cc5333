/*
 * Holds the eight values of a highlighted question card: modifier, view state, Q&A state, two
 * Function1 callbacks, a value kept as change, an enabled flag and changed flags. When called, it
 * forwards them unchanged and in that order, followed by the two call-time arguments.
 */
package com.prirero.android.ui.livestream.compose.composables;

import androidx.compose.ui.Modifier;

import com.prirero.android.ui.livestream.state.LiveStreamViewState;
import com.prirero.android.ui.livestream.state.QnaUiState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import z0.k_2;

/**
 * Captures the arguments for invokeAnimatedHighlightedQuestionCard, so it can be re-run with the
 * Composer and Integer supplied at call time.
 */
public final class QuestionsComposableLambda implements Function2 {
    public final k_2 change;
    public final int changed;
    public final boolean enabled;
    public final Function1 enter;
    public final Function1 onEvent;
    public final Modifier side;
    public final LiveStreamViewState state;
    public final QnaUiState uiState;

    /**
     * The first Function1 is stored as enter and the second as onEvent. Both share one type, so
     * swapping the arguments compiles silently and wires the wrong callback.
     */
    public QuestionsComposableLambda(Modifier modifier, LiveStreamViewState liveStreamViewState, QnaUiState qnaUiState, Function1 function1, k_2 change, Function1 function12, boolean z, int i) {
        this.side = modifier;
        this.state = liveStreamViewState;
        this.uiState = qnaUiState;
        this.enter = function1;
        this.change = change;
        this.onEvent = function12;
        this.enabled = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The call-time arguments are cast to Composer and Integer; any other types throw
        // ClassCastException. Nothing is computed here, so the helper's return value is passed
        // straight back.
        return QuestionsKt.invokeAnimatedHighlightedQuestionCard(this.side, this.state, this.uiState, this.enter, this.change, this.onEvent, this.enabled, this.changed, (Composer) obj, (Integer) obj2);
    }
}
