/*
 * Bundles the seventeen values a question list needs and replays them in fixed order into
 * invokeQuestionList. They are a modifier, three lists, two strings, two callbacks, a question,
 * three booleans, a list state, the view state and three int flag words. Only the Composer and
 * Integer arrive at call time.
 */
package com.prirero.android.ui.livestream.compose.composables;

import androidx.compose.foundation.lazy.f_2;

import androidx.compose.ui.Modifier;

import com.prirero.android.ui.livestream.model.Question;
import com.prirero.android.ui.livestream.state.LiveStreamViewState;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

/**
 * Captures every argument of invokeQuestionList, so it can be re-run later with only the Composer and
 * Integer supplied at call time.
 */
public final class QuestionsLazyLambda implements Function2 {
    public final Modifier side;
    public final List answers;
    public final List questions;
    public final List recentQuestions;
    public final String title;
    public final String subtitle;
    public final Function1 enter;
    public final Function1 onAction;
    public final Question question;
    public final boolean negate;
    public final boolean enabled;
    public final f_2 listState;
    public final LiveStreamViewState state;
    public final boolean topBarVisible;
    public final int changed;
    /**
     * changed1 and defaults travel untouched beside changed. This class never alters any of the
     * three.
     */
    public final int changed1;
    public final int defaults;

    /**
     * Several parameters share a type: three Lists, two Strings, two Function1s, three booleans
     * and three ints. The compiler cannot catch a swap among them, so fields take parameters
     * strictly in order and callers must keep it.
     */
    public QuestionsLazyLambda(Modifier modifier, List list, List list2, List list3, String str, String str2, Function1 function1, Function1 function12, Question question, boolean z, boolean z2, f_2 lazyListState, LiveStreamViewState liveStreamViewState, boolean z3, int i, int i2, int i3) {
        this.side = modifier;
        this.answers = list;
        this.questions = list2;
        this.recentQuestions = list3;
        this.title = str;
        this.subtitle = str2;
        this.enter = function1;
        this.onAction = function12;
        this.question = question;
        this.negate = z;
        this.enabled = z2;
        this.listState = lazyListState;
        this.state = liveStreamViewState;
        this.topBarVisible = z3;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The two call-time arguments go last, after changed, changed1 and defaults, cast to
        // Composer and Integer.
        return QuestionsKt.invokeQuestionList(this.side, this.answers, this.questions, this.recentQuestions, this.title, this.subtitle, this.enter, this.onAction, this.question, this.negate, this.enabled, this.listState, this.state, this.topBarVisible, this.changed, this.changed1, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
