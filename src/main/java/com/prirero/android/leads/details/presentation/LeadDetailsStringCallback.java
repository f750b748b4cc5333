/*
 * Casts its single argument to String and returns the result of RenderExtractor$lambda$14. An
 * argument of any other type throws ClassCastException.
 */
package com.prirero.android.leads.details.presentation;

import kotlin.jvm.functions.Function1;

public final class LeadDetailsStringCallback implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return LeadDetailsFragment$onCreateView$1$1$1.RenderExtractor$lambda$14((String) obj);
    }
}
