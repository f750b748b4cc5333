/*
 * Supplies the collapsing toolbar's color as a PollAction: config.foreground1 when the fragment's
 * check on the shared state returns true, otherwise a fixed packed color.
 */
package com.prirero.android.homefeed;

import colors.PollAction;

import kotlin.jvm.functions.Function0;

import app.ui.compose.ColorPalette;

import state.MutableStateHolder;

public final class ToolbarColorFunction implements Function0 {

    public final ColorPalette config;
    public final MutableStateHolder state;

    public ToolbarColorFunction(final ColorPalette config, final MutableStateHolder state) {
        this.config = config;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The state is read on every invocation, so each call reflects its current value.
        final long color = HomeFeedComposeFragment.CollapsingToolbar_PBTpf3Q$lambda$22(this.state)
                ? this.config.foreground1
                : androidx.compose.ui.graphics.b_2.d(3870405560L);
        return new PollAction(color);
    }
}
