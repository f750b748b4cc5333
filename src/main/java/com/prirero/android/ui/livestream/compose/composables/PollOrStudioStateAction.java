/*
 * Builds state for one of two screens. Kind 0 turns the stored PollUiState into poll state, and
 * any other kind turns a LiveUiState.Studio into studio state.
 */
package com.prirero.android.ui.livestream.compose.composables;

import com.prirero.android.ui.livestream.state.LiveUiState;
import com.prirero.android.ui.livestream.state.PollUiState;

import kotlin.jvm.functions.Function0;

public final class PollOrStudioStateAction implements Function0 {
    public final int kind;
    public final Object state;

    public PollOrStudioStateAction(Object obj, int i) {
        this.kind = i;
        this.state = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.state;
        // state is stored as Object, so the caller must pair kind with the matching type, or the
        // cast throws.
        switch (i) {
            case 0:
                return InteractionsKt.createPollState((PollUiState) obj);
            default:
                return PlayerKt.createStudioState((LiveUiState.Studio) obj);
        }
    }
}
