/*
 * Wraps one of two DashboardTabKt pax-list functions as a two-argument callback. It stores the
 * tab, a callback and a changed mask, and invoke appends the Composer and boxed flags it is given.
 */
package com.prirero.android.attendancescanner.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaxListTabLambda implements Function2 {
    /**
     * Kind 0 calls updatePaxListFromTab; every other value calls updatePaxList, with identical
     * arguments.
     */
    public final int kind;
    public final PaxListTab tab;
    public final Function1 callback;
    public final int changed;

    /**
     * As in the dashboard variant, kind follows changed, so the two int arguments must not be
     * transposed.
     */
    public PaxListTabLambda(PaxListTab paxListTab, Function1 function1, int changed, int kind) {
        this.kind = kind;
        this.tab = paxListTab;
        this.callback = function1;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.kind) {
            case 0:
                return DashboardTabKt.updatePaxListFromTab(this.tab, this.callback, this.changed, (androidx.compose.runtime.Composer) composer, (Integer) changedFlags);
            default:
                return DashboardTabKt.updatePaxList(this.tab, this.callback, this.changed, (androidx.compose.runtime.Composer) composer, (Integer) changedFlags);
        }
    }
}
