/*
 * Captures a lifecycle, two state holders, two paging objects, a coroutine scope, the fragment and
 * a u1_2 value. On each invoke it passes all of them, with the argument cast to c0_2, to
 * composeLeadsListContent$lambda$1$lambda$0.
 */
package com.prirero.android.leads.list.presentation;

import b3.u1_2;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import r1.c0_2;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class LeadsListScreenScope implements Function1 {
    public final androidx.lifecycle.Lifecycle f$0;
    public final State f$1;
    public final e9.c_2 f$2;
    public final e9.c_2 f$3;
    public final CoroutineScope f$4;
    public final LeadsListFragment f$5;
    public final u1_2 f$6;
    public final MutableState f$7;

    /**
     * The first MutableState parameter is stored in a State field, so MutableState must be assignable to State.
     * state2 is kept separately as f$7.
     */
    public LeadsListScreenScope(androidx.lifecycle.Lifecycle lifecycleOwner, MutableState state, e9.c_2 pagingItems, e9.c_2 pagingItems2, CoroutineScope coroutineScope, LeadsListFragment leadsListFragment, u1_2 controller, MutableState state2) {
        this.f$0 = lifecycleOwner;
        this.f$1 = state;
        this.f$2 = pagingItems;
        this.f$3 = pagingItems2;
        this.f$4 = coroutineScope;
        this.f$5 = leadsListFragment;
        this.f$6 = controller;
        this.f$7 = state2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Arguments go in constructor order, with the second state last. The two paging objects
        // share one type, so swapping f$2 and f$3 would still compile and reach the target.
        return LeadsListFragment$onCreateView$1$1.composeLeadsListContent$lambda$1$lambda$0(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, (c0_2) obj);
    }
}
