/*
 * A two-argument function that casts its arguments to a String and a Map and returns the result of
 * one CompleteProfileTab lambda body.
 */
package com.prirero.android.leads.details.presentation.composables;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class CompleteProfileMapAction implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return CompleteProfileTabKt.CompleteProfileTab$lambda$5$lambda$4$lambda$3$lambda$2((String) obj, (Map) obj2);
    }
}
