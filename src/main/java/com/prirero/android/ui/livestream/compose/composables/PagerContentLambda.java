/*
 * Holds every argument of PagerKt.PagerContent so the call can be made later through the Function2
 * interface, with the Composer and an Integer supplied at call time. The constructor only stores
 * its arguments, and invoke passes them back in the same order with p0 and p1 appended last.
 * Nothing is checked, so the tabs list and state objects are the caller's own references.
 */
package com.prirero.android.ui.livestream.compose.composables;

import com.prirero.android.domain.model.livestream.LiveStream;
import com.prirero.android.ui.livestream.state.LiveStreamViewState;

import androidx.compose.foundation.pager.PagerState;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class PagerContentLambda implements Function2 {
    public final Modifier modifier;
    public final LiveStreamViewState liveStreamViewState;
    public final PagerState pager;
    /**
     * A raw List; its element type is not checked here and it passes straight to PagerContent.
     */
    public final List tabs;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final Function1 fourthCallback;
    public final Function0 action;
    public final boolean firstFlag;
    public final TranslationsWebView translationsWebView;
    public final boolean secondFlag;
    public final LiveStream.State streamState;
    /**
     * The three trailing ints are not read here; PagerContent receives them unchanged.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Parameter order must match the call in invoke; the four Function1 callbacks share one type,
     * so swapping two of them compiles but wires each to the wrong slot.
     */
    public PagerContentLambda(Modifier modifier, LiveStreamViewState liveStreamViewState, PagerState pager, List list, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function0 function0, boolean z, TranslationsWebView translationsWebView, boolean z2, LiveStream.State state, int i, int i2, int i3) {
        this.modifier = modifier;
        this.liveStreamViewState = liveStreamViewState;
        this.pager = pager;
        this.tabs = list;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.thirdCallback = function13;
        this.fourthCallback = function14;
        this.action = function0;
        this.firstFlag = z;
        this.translationsWebView = translationsWebView;
        this.secondFlag = z2;
        this.streamState = state;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // p0 is cast to Composer and p1 to Integer; arguments of other types throw
        // ClassCastException before PagerContent runs.
        return PagerKt.PagerContent(this.modifier, this.liveStreamViewState, this.pager, this.tabs, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, this.action, this.firstFlag, this.translationsWebView, this.secondFlag, this.streamState, this.changed, this.changed1, this.defaults, (Composer) p0, (Integer) p1);
    }
}
