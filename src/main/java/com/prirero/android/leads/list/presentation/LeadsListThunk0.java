/*
 * Binds one shared MutableState to six no-argument lambda bodies from the delete dialogs, search
 * results, other leads and onCreateView. The body is chosen by $id.
 */
package com.prirero.android.leads.list.presentation;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

/**
 * Six lambdas share one MutableState state. Any id of 5 or more runs the onCreateView lambda.
 */
public final class LeadsListThunk0 implements Function0 {
    public final int $id;
    public final MutableState f$0;

    /**
     * Nothing checks the id against a range, so values outside 0 to 5 still construct.
     */
    public LeadsListThunk0(int i, MutableState state) {
        this.$id = i;
        this.f$0 = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Negative ids also reach default. Ids 0 to 2 cover the delete block and alert dialog
        // lambdas, 3 search results, and 4 other leads.
        switch (this.$id) {
            case 0:
                return LeadsListFragment.DeleteLeadsBlock$lambda$16$lambda$13$lambda$9$lambda$7$lambda$3$lambda$2(this.f$0);
            case 1:
                return LeadsListFragment.DeleteLeadAlertDialog$lambda$15$lambda$12$lambda$8$lambda$5$lambda$2$lambda$1(this.f$0);
            case 2:
                return LeadsListFragment.DeleteLeadAlertDialog$lambda$7$lambda$1$lambda$0(this.f$0);
            case 3:
                return LeadsListFragment.SearchResults$lambda$4$lambda$3$lambda$2$lambda$1(this.f$0);
            case 4:
                return LeadsListFragment.OtherLeadsScreen$lambda$0$lambda$0(this.f$0);
            default:
                return LeadsListFragment.onCreateView$lambda$6$lambda$1(this.f$0);
        }
    }
}
