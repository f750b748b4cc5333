package com.prirero.android.leads.list.presentation;

import com.prirero.android.leads.list.data.model.Lead;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

/**
 * $id decides the expected types. Ids 0 and 1 need a LeadsListFragment and a MutableState, and any other
 * id needs a Function1 and a Lead.
 */
public final class LeadsListThunk1 implements Function0 {
    public final int $id;
    public final Object f$0;
    public final Object f$1;

    public LeadsListThunk1(int i, Object obj, Object obj2) {
        this.$id = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return LeadsListFragment.DeleteMyLeadsAlertDialog$lambda$9$lambda$6((LeadsListFragment) this.f$0, (MutableState) this.f$1);
            case 1:
                return LeadsListFragment.DeleteAllLeadsAlertDialog$lambda$8$lambda$6((LeadsListFragment) this.f$0, (MutableState) this.f$1);
            default:
                return LeadsListFragment.SearchResults$lambda$4$lambda$3$lambda$2((Function1) this.f$0, (Lead) this.f$1);
        }
    }
}
