/*
 * Lets a LazyListScope be filled through Kotlin's one-argument function type: invoke casts its
 * argument to LazyListScope and hands it, with the state holder, activity and the Lazy held in
 * logTag, all fixed at construction, to buildSectionItems, returning that result. An argument of
 * any other type fails the cast.
 */
package com.prirero.android.ui.diagnostics;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;

import state.MutableStateHolder;
import state.StateHolder;

public final class DiagnosticsLazyListAction implements Function1 {
    public final DiagnosticsActivity activity;
    public final Lazy logTag;
    public final StateHolder state;

    public DiagnosticsLazyListAction(MutableStateHolder activityRef$delegate, DiagnosticsActivity activityRef, Lazy logTag$delegate) {
        this.state = activityRef$delegate;
        this.activity = activityRef;
        this.logTag = logTag$delegate;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Lazy logTag$delegate = this.logTag;
        return DiagnosticsActivity$onCreate$1$1$1$2.buildSectionItems(this.state, this.activity, logTag$delegate, (LazyListScope) obj);
    }
}
