/*
 * Adapts six one-argument helpers to a single Function1 type chosen by kind: a semantics call, a
 * clapping-view update, and key functions for poll options, question indices, questions and
 * participants, each result returned unchanged.
 */
package com.prirero.android.ui.livestream.compose.composables;

import com.prirero.android.ui.layouts.ClappingView;
import com.prirero.android.ui.livestream.model.Participant;
import com.prirero.android.ui.livestream.model.Question;

import g3.q_2;

import kotlin.jvm.functions.Function1;

public final class MappingLambda implements Function1 {
    // Selects which wrapped call invoke() makes.
    public final int kind;

    public MappingLambda(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // Kinds 0 to 4 have their own cases; every other value, including negatives, falls to
        // participantKey, so p0 must then be a Participant.
        switch (this.kind) {
            case 0:
                return InteractionsKt$BottomInteractionBar$1.applySemantics((q_2) p0);
            case 1:
                return ClapsKt.updateClappingView((ClappingView) p0);
            case 2:
                return PollingKt.pollOptionKey((Integer) p0);
            case 3:
                return QuestionsKt.questionIndexKey((Integer) p0);
            case 4:
                return QuestionsKt.questionKey((Question) p0);
            default:
                return ViewersKt.participantKey((Participant) p0);
        }
    }
}
