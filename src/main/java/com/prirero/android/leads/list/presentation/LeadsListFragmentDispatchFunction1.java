/*
 * Holds one of two fragment callbacks that each need two captured values besides the fragment.
 * Index 0 forwards the search string passed to invoke. Any other index builds list content from
 * the value passed to invoke. invoke reorders the fields so that firstArgument, the fragment,
 * secondArgument and the runtime argument line up with each target's parameters.
 */
package com.prirero.android.leads.list.presentation;

import b3.u1_2;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class LeadsListFragmentDispatchFunction1 implements Function1 {

    public final Object firstArgument;

    public final LeadsListFragment fragment;

    public final Object secondArgument;
    public final int switchingField;

    /**
     * The parameter order (first, fragment, second, index) is not the field order. For index 0 the
     * third argument must be a MutableState and invoke must receive a String, or the casts fail.
     */
    public LeadsListFragmentDispatchFunction1(Object obj, LeadsListFragment leadsListFragment, Object obj2, int i) {
        this.switchingField = i;
        this.firstArgument = obj;
        this.fragment = leadsListFragment;
        this.secondArgument = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.switchingField;
        LeadsListFragment leadsListFragment = this.fragment;
        Object obj2 = this.secondArgument;
        Object obj3 = this.firstArgument;
        switch (i) {
            case 0:
                return LeadsListFragment$onCreateView$1$1$3$1$1.onSearch((u1_2) obj3, leadsListFragment, (MutableState) obj2, (String) obj);
            default:
                return LeadsListFragment.listContent((e9.c_2) obj3, leadsListFragment, (LeadsListUiState) obj2,
                        (androidx.compose.foundation.lazy.e_2) obj);
        }
    }
}
