/*
 * Packs an index and a payload into a Function0 that is run later. The kind chosen at construction
 * decides what invoke does. Kind 0 hands the index to a Function1. Kind 1 asks PagerKt about that
 * index in a PagerState. Kind 2 reads a value through PollingKt from a MutableState, and any other
 * kind reads one from a StateHolder.
 */
package app.compose;

import com.prirero.android.ui.livestream.compose.composables.PagerKt;
import com.prirero.android.ui.livestream.compose.composables.PollingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
import runtime.StateHolder;

/**
 * Zero-argument action that applies an index to a payload; the kind selects the operation.
 */
public final class DeferredAction implements Function0<Object> {

    /**
     * Selects the branch in invoke: 0, 1, 2, or any other value for the StateHolder read.
     */
    public final int kind;
    public final Object payload;
    /**
     * Passed into every branch unchanged, as the sole argument for kind 0 and alongside the
     * payload otherwise.
     */
    public final int index;

    public DeferredAction(final int index, final int type, final Object payload) {
        this.kind = type;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        final int type = this.kind;
        final int i = this.index;
        final Object payload = this.payload;

        // payload must match kind: 0 a Function1, 1 a pager state, 2 a MutableState, else a
        // StateHolder; a mismatch throws ClassCastException.
        switch (type) {
            case 0:
                Function1 function = (Function1) payload;
                // The Function1's own result is dropped; this branch returns Unit.
                function.invoke(i);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.foundation.pager.PagerState state = (androidx.compose.foundation.pager.PagerState) payload;
                // Whatever isPageSelected returns is handed back as the result, unwrapped.
                Object selected = PagerKt.isPageSelected(state, i);
                return selected;
            case 2:
                MutableState holder = (MutableState) payload;
                Object val = PollingKt.mutableValueAt(i, holder);
                return val;
            default:
                StateHolder state2 = (StateHolder) payload;
                final Object entry = PollingKt.stateValueAt(i, state2);
                return entry;
        }
    }

    /**
     * Argument order here is index, state, kind, unlike the other constructor's index, kind,
     * payload; mixing them up silently swaps the kind and the index.
     */
    public DeferredAction(final int index, final StateHolder state, final int type) {
        this.kind = type;
        this.index = index;
        this.payload = state;
    }

}
