package com.prirero.android.ui.livestream.compose.composables;

import com.prirero.android.ui.livestream.state.PollUiState;

import androidx.compose.ui.Modifier;
import app.i18n.j0_2;

import java.util.List;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

/**
 * Three untyped slots shared by two calls. kind 0 reads them as two Strings and a Modifier for
 * PlayerEmbed. Any other kind reads them as a PollUiState, a j0_2 and a List for PollingContent.
 */
public final class PollingLambda implements Function2 {
    // Selects which wrapped call invoke() makes and how the captured values are cast.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    /**
     * changed comes first and kind second, both before the captured values, which must match the
     * types kind expects.
     */
    public PollingLambda(int i, int i2, Object first, Object second, Object third) {
        this.kind = i2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        int i = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                return PlayerKt.PlayerEmbed((String) first, (String) second, (Modifier) third, this.changed, (Composer) p0, (Integer) p1);
            default:
                return PollingKt.PollingContent((PollUiState) first, (j0_2) second, (List) third, this.changed, (Composer) p0, (Integer) p1);
        }
    }
}
