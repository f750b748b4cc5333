/*
 * Binds one answer to its poll and the current selections, so that answerPollOption can be run
 * later with no arguments.
 */
package com.prirero.android.ui.livestream.compose.composables;

import com.prirero.android.ui.livestream.model.PollAnswer;
import com.prirero.android.ui.livestream.state.PollUiState;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class PollAnswerAction implements Function0 {
    public final PollAnswer answer;
    public final boolean enabled;
    public final PollUiState poll;
    public final List selections;
    public final boolean shouldHideLockedAnswer;

    /**
     * The two booleans come first: enabled, then whether a locked answer should be hidden.
     * Swapping them changes behaviour without any compile error.
     */
    public PollAnswerAction(boolean z, boolean z2, List list, PollUiState pollUiState, PollAnswer pollAnswer) {
        this.enabled = z;
        this.shouldHideLockedAnswer = z2;
        this.selections = list;
        this.poll = pollUiState;
        this.answer = pollAnswer;
    }

    @Override
    public final Object invoke() {
        PollUiState pollUiState = this.poll;
        PollAnswer pollAnswer = this.answer;
        // The five values reach answerPollOption in constructor order, and its result is returned
        // unchanged.
        return PollingKt.answerPollOption(this.enabled, this.shouldHideLockedAnswer, this.selections, pollUiState, pollAnswer);
    }
}
