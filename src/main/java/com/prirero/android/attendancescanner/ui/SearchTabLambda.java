/*
 * Wraps one of two SearchTabKt recomposition functions as a two-argument callback. It captures the
 * tab state, two callbacks and a changed mask, then adds the Composer and boxed flags when
 * invoked.
 */
package com.prirero.android.attendancescanner.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchTabLambda implements Function2 {
    /**
     * Kind 0 calls recomposeSearchTab; every other value calls recomposeSearchTabContent.
     */
    public final int kind;
    public final SearchTabState state;
    public final Function1 callback;
    public final Function1 otherCallback;
    public final int changed;

    /**
     * The first callback becomes callback and the second becomes otherCallback, and both reach the
     * target in that order. Kind comes last, after changed.
     */
    public SearchTabLambda(SearchTabState searchTabState, Function1 function1, Function1 function12, int changed, int kind) {
        this.kind = kind;
        this.state = searchTabState;
        this.callback = function1;
        this.otherCallback = function12;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.kind) {
            case 0:
                return SearchTabKt.recomposeSearchTab(this.state, this.callback, this.otherCallback, this.changed, (androidx.compose.runtime.Composer) composer, (Integer) changedFlags);
            default:
                return SearchTabKt.recomposeSearchTabContent(this.state, this.callback, this.otherCallback, this.changed, (androidx.compose.runtime.Composer) composer, (Integer) changedFlags);
        }
    }
}
