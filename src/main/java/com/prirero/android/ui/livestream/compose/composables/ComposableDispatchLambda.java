/*
 * Packs the full argument list of one of two composables into an object that a Function2 caller
 * can run later with a Composer and an Integer. One constructor fixes kind at 0 and fills the
 * slots for BottomInteractionBar; the other fixes kind at 1 and fills them for QuestionCard.
 * invoke reads kind, casts the three untyped slots to the types that constructor stored, and
 * forwards every captured value plus its own two arguments in a single call. Both constructors
 * assign every final field, so the casts in invoke match whichever constructor built the object.
 */
package com.prirero.android.ui.livestream.compose.composables;

import androidx.compose.ui.Modifier;
import com.prirero.android.ui.livestream.model.Question;
import com.prirero.android.ui.livestream.state.LiveStreamViewState;
import com.prirero.android.ui.livestream.state.PollUiState;
import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatchLambda implements Function2 {
    // Selects which composable invoke() calls: 0 for the interaction bar, otherwise the question card.
    public final int kind;
    /**
     * Passed as the first argument to BottomInteractionBar but as the fifth to QuestionCard, after
     * the question, two flags and the String.
     */
    public final Modifier modifier;
    // LiveStreamViewState for kind 0, Question otherwise.
    public final Object subject;
    // PollUiState for kind 0, String otherwise.
    public final Object detail;
    // Function2 for kind 0, Color otherwise.
    public final Object extra;
    /**
     * Both callbacks keep their order in either call: for BottomInteractionBar they follow the
     * Function2, and for QuestionCard they follow the fourth flag.
     */
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    /**
     * All five flags go out in field order, but QuestionCard takes the String, Modifier and Color
     * between the second and third flags and both callbacks before the fifth.
     */
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    /**
     * These three ints are never read here; they are forwarded unchanged as the last captured
     * values of either call, ahead of the Composer and Integer.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Builds the BottomInteractionBar form, so invoke later casts subject, detail and extra to
     * LiveStreamViewState, PollUiState and Function2.
     */
    public ComposableDispatchLambda(Modifier modifier, LiveStreamViewState liveStreamViewState, PollUiState pollUiState, Function2 function2, Function1 function1, Function1 function12, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, int i, int i2, int i3) {
        this.kind = 0;
        this.modifier = modifier;
        this.subject = liveStreamViewState;
        this.detail = pollUiState;
        this.extra = function2;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.thirdFlag = z3;
        this.fourthFlag = z4;
        this.fifthFlag = z5;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // Slots are copied into locals before the switch; p0 must be a Composer and p1 an Integer,
        // or the casts throw ClassCastException.
        int i = this.kind;
        Object extra = this.extra;
        Object detail = this.detail;
        Object subject = this.subject;
        switch (i) {
            case 0:
                return InteractionsKt.BottomInteractionBar(this.modifier, (LiveStreamViewState) subject, (PollUiState) detail, (Function2) extra, this.firstCallback, this.secondCallback, this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, this.fifthFlag, this.changed, this.changed1, this.defaults, (Composer) p0, (Integer) p1);
            default:
                return QuestionsKt.QuestionCard((Question) subject, this.firstFlag, this.secondFlag, (String) detail, this.modifier, (Color) extra, this.thirdFlag, this.fourthFlag, this.firstCallback, this.secondCallback, this.fifthFlag, this.changed, this.changed1, this.defaults, (Composer) p0, (Integer) p1);
        }
    }

    /**
     * Builds the QuestionCard form; kind 1 lands in the default branch, so invoke casts subject to
     * Question, detail to String and extra to Color.
     */
    public ComposableDispatchLambda(Question question, boolean z, boolean z2, String text, Modifier modifier, Color extra, boolean z3, boolean z4, Function1 function1, Function1 function12, boolean z5, int i, int i2, int i3) {
        this.kind = 1;
        this.subject = question;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.detail = text;
        this.modifier = modifier;
        this.extra = extra;
        this.thirdFlag = z3;
        this.fourthFlag = z4;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.fifthFlag = z5;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }
}
