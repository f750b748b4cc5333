/*
 * Defers one of two question-row buttons: UpvoteButton for kind 0, QuestionActionButton for any
 * other kind, both given the same flags, question, callback and int in the same order.
 */
package com.prirero.android.ui.livestream.compose.composables;

import com.prirero.android.ui.livestream.model.Question;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QuestionRowLambda implements Function2 {
    // Selects which wrapped call invoke() makes.
    public final int kind;
    public final boolean firstFlag;
    public final Question question;
    public final boolean secondFlag;
    public final Function1 callback;
    public final int changed;

    /**
     * kind is the last parameter and changed the one before it; swapping the two ints compiles but
     * picks the wrong button.
     */
    public QuestionRowLambda(boolean z, Question question, boolean z2, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.firstFlag = z;
        this.question = question;
        this.secondFlag = z2;
        this.callback = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Both branches take identical arguments, so a wrong kind renders the other button instead
        // of failing.
        switch (this.kind) {
            case 0:
                return QuestionsKt.UpvoteButton(this.firstFlag, this.question, this.secondFlag, this.callback, this.changed, (Composer) p0, (Integer) p1);
            default:
                return QuestionsKt.QuestionActionButton(this.firstFlag, this.question, this.secondFlag, this.callback, this.changed, (Composer) p0, (Integer) p1);
        }
    }
}
