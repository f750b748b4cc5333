/*
 * Wraps one receiver as a no-argument Kotlin function: invoke picks a target by kind and returns
 * that target's result, so the receiver's type must match the kind.
 */
package com.prirero.android.fragments.agenda;

import kotlin.jvm.functions.Function0;

public final class AgendaDayInvoker implements Function0 {

    // Selects which target the call is dispatched to.
    public final int kind;

    public final Object receiver;

    /**
     * Kind 0 expects an AgendaDayFragment and any other kind an AgendaDayViewModel; a mismatch
     * throws ClassCastException only when invoke runs.
     */
    public AgendaDayInvoker(Object recv, int kind) {
        this.kind = kind;
        this.receiver = recv;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object receiver = this.receiver;
        switch (kind) {
            case 0: return AgendaDayFragment.provideValue((AgendaDayFragment)receiver);
            default: return AgendaDayViewModel.Companion.createPagingSource((AgendaDayViewModel)receiver);
        }
    }
}
