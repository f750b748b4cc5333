/*
 * Picks by $id among three lambda bodies with no captured values. Id 0 casts the argument to q_2,
 * while id 1 and any other id cast it to String for two ListItem lambdas.
 */
package com.prirero.android.leads.list.presentation;

import g3.q_2;

import kotlin.jvm.functions.Function1;

public final class LeadsListStringCallback implements Function1 {
    public final int $id;

    public LeadsListStringCallback(int i) {
        this.$id = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0:
                return LeadsListFragment$LeadRow$4$1.invoke$lambda$0((q_2) obj);
            case 1:
                return LeadsListFragment.ListItem$lambda$3$lambda$2((String) obj);
            default:
                return LeadsListFragment.ListItem$lambda$24$lambda$23((String) obj);
        }
    }
}
