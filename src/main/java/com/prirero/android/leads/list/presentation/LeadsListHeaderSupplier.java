/*
 * A no-argument function with no captured state that returns the result of
 * Toolbar$lambda$7$lambda$0.
 */
package com.prirero.android.leads.list.presentation;

import kotlin.jvm.functions.Function0;

public final class LeadsListHeaderSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return LeadsListFragment.Toolbar$lambda$7$lambda$0();
    }
}
