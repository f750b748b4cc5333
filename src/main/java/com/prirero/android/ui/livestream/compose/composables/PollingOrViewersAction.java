package com.prirero.android.ui.livestream.compose.composables;

import com.prirero.android.ui.livestream.model.Participant;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.State;

/**
 * first and second are untyped; what each must hold depends on kind.
 */
public final class PollingOrViewersAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public PollingOrViewersAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        // Kind 0 needs both values to be State. Any other kind needs first to be a Function1 and
        // second a Participant. first is always the first argument passed.
        switch (i) {
            case 0:
                return PollingKt.pollingOrViewers((State) obj2, (State) obj);
            default:
                return ViewersKt.onViewerClicked((Function1) obj2, (Participant) obj);
        }
    }
}
