/*
 * Pairs a question with a callback for two click actions. The constructor's argument order sets
 * the kind: question first gives a question click, callback first gives an upvote.
 */
package com.prirero.android.ui.livestream.compose.composables;

import com.prirero.android.ui.livestream.model.Question;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class QuestionActionLambda implements Function0 {
    public final Function1 action;
    public final Question question;
    public final int kind;

    /**
     * Callback-first order gives kind 1, which routes to onUpvoteClicked.
     */
    public QuestionActionLambda(Function1 function1, Question question) {
        this.kind = 1;
        this.action = function1;
        this.question = question;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Function1 function1 = this.action;
        Question question = this.question;
        switch (i) {
            case 0:
                // Both helpers take the question first and the callback second, whatever order the
                // constructor used.
                return QuestionsKt.onQuestionClicked(question, function1);
            default:
                return QuestionsKt.onUpvoteClicked(question, function1);
        }
    }

    /**
     * Question-first order gives kind 0, which routes to onQuestionClicked.
     */
    public QuestionActionLambda(Question question, Function1 function1) {
        this.kind = 0;
        this.question = question;
        this.action = function1;
    }
}
