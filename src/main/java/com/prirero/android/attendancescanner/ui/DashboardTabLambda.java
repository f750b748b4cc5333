/*
 * Adapts one of three DashboardTabKt functions to a two-argument callback. The constructor fixes
 * state, callback and changed, and invoke adds the Composer and the boxed flags it receives,
 * returning whatever the chosen function returns.
 */
package com.prirero.android.attendancescanner.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DashboardTabLambda implements Function2 {
    /**
     * Kind 0 selects updateDashboardTab and 1 selects updateDashboardTabFromState. Any other
     * value, negative ones included, selects updateDashboardTabScoped.
     */
    public final int kind;
    public final DashboardTabState state;
    public final Function1 callback;
    public final int changed;

    /**
     * Kind is the last parameter, after changed; swapping the two ints still compiles but
     * dispatches to a different target.
     */
    public DashboardTabLambda(DashboardTabState dashboardTabState, Function1 function1, int changed, int kind) {
        this.kind = kind;
        this.state = dashboardTabState;
        this.callback = function1;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.kind) {
            case 0:
                return DashboardTabKt.updateDashboardTab(this.state, this.callback, this.changed, (androidx.compose.runtime.Composer) composer, (Integer) changedFlags);
            case 1:
                return DashboardTabKt.updateDashboardTabFromState(this.state, this.callback, this.changed, (androidx.compose.runtime.Composer) composer, (Integer) changedFlags);
            default:
                return DashboardTabKt.updateDashboardTabScoped(this.state, this.callback, this.changed, (androidx.compose.runtime.Composer) composer, (Integer) changedFlags);
        }
    }
}
