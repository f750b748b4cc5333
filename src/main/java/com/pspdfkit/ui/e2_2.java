/*
 * Routes popup toolbar clicks to the f2_2 presenter. Back and overflow presses call b and e on the
 * presenter's toolbar, and item clicks go to the presenter's c.
 */
package com.pspdfkit.ui;

import com.pspdfkit.internal.hk_2;

import textselection.ToolbarItemEvent;

public final class e2_2 implements hk_2.a_2 {
    public final f2_2 a;

    public e2_2(f2_2 presenter) {
        this.a = presenter;
    }

    @Override
    public final void onBackItemClicked() {
        this.a.b.b();
    }

    @Override
    public final void onItemClicked(ToolbarItemEvent toolbarItemEvent) {
        // The boolean that c returns is discarded here.
        this.a.c(toolbarItemEvent);
    }

    @Override
    public final void onOverflowItemClicked() {
        this.a.b.e();
    }
}
