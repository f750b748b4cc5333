/*
 * One-argument callback with two kinds. Kind 0 registers a back callback built from the bound
 * Function0 and the passed argument. Any other kind opens a custom tab for the passed Uri on the
 * bound fragment.
 */
package com.prirero.android.ui.livestream;

import android.net.Uri;

import c.u_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LiveStreamResultHandler implements Function1 {
    public final int kind;
    public final Object target;

    public LiveStreamResultHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        // The target's type depends on kind: a Function0 for 0, a LiveStreamComposeFragment
        // otherwise. A mismatch fails at the cast.
        switch (i) {
            case 0:
                return LiveStreamComposeFragment$onCreateView$1$1$1.registerBackCallback((Function0) obj2, (u_2) obj);
            default:
                return LiveStreamComposeFragment$onCreateView$1$1$1.openCustomTab((LiveStreamComposeFragment) obj2, (Uri) obj);
        }
    }
}
