/*
 * Captures the full argument list of PagerKt.ComposableForTab for one tab so that a Function2
 * caller can render it later. The constructor stores each value, and invoke forwards them in the
 * same order with the Composer from p0 and the Integer from p1 added last. No field is changed
 * after construction, so each instance fixes one tab, page index and set of callbacks.
 */
package com.prirero.android.ui.livestream.compose.composables;

import com.prirero.android.domain.model.livestream.LiveStream;
import com.prirero.android.ui.elements.PrireRoWebView;
import com.prirero.android.ui.livestream.state.LiveStreamViewState;

import androidx.compose.foundation.lazy.f_2;
import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class TabPagerLambda implements Function2 {
    public final LiveStreamViewState liveStreamViewState;
    public final PagerState pager;
    public final TabItem tabItem;
    /**
     * An int index passed straight through; nothing here checks it against the pager's page count.
     */
    public final int page;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final Function1 fourthCallback;
    /**
     * The action and the four Function1 callbacks are positional; their order must match
     * ComposableForTab's parameters, because a swap between same-typed values still compiles.
     */
    public final Function0 action;
    public final PrireRoWebView prireRoWebView;
    public final TranslationsWebView translationsWebView;
    public final boolean flag;
    /**
     * Stored and forwarded without use here.
     */
    public final f_2 listState;
    public final LiveStream.State streamState;
    /**
     * Both ints trail the captured values and reach ComposableForTab unchanged.
     */
    public final int changed;
    public final int changed1;

    /**
     * The page index arrives as i in fourth place, while changed and changed1 arrive as i2 and i3
     * after the stream state; mixing up these ints compiles but passes wrong values.
     */
    public TabPagerLambda(LiveStreamViewState liveStreamViewState, PagerState pager, TabItem tabItem, int i, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function0 function0, PrireRoWebView prireRoWebView, TranslationsWebView translationsWebView, boolean z, f_2 listState, LiveStream.State state, int i2, int i3) {
        this.liveStreamViewState = liveStreamViewState;
        this.pager = pager;
        this.tabItem = tabItem;
        this.page = i;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.thirdCallback = function13;
        this.fourthCallback = function14;
        this.action = function0;
        this.prireRoWebView = prireRoWebView;
        this.translationsWebView = translationsWebView;
        this.flag = z;
        this.listState = listState;
        this.streamState = state;
        this.changed = i2;
        this.changed1 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        return PagerKt.ComposableForTab(this.liveStreamViewState, this.pager, this.tabItem, this.page, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, this.action, this.prireRoWebView, this.translationsWebView, this.flag, this.listState, this.streamState, this.changed, this.changed1, (Composer) p0, (Integer) p1);
    }
}
