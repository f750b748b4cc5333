/*
 * One no-argument function class serves four lambda bodies. $id, fixed at construction, picks
 * which static method receives the captured f$0, and invoke returns that method's result.
 */
package com.prirero.android.leads.details.presentation;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class LeadDetailsThunk0 implements Function0 {
    public final int $id;
    public final Object f$0;

    public LeadDetailsThunk0(Object obj, int i) {
        this.$id = i;
        this.f$0 = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 2 cast f$0 to LeadDetailsFragment. Every other id, such as 3 or a negative
        // value, falls to default and casts f$0 to List, so an id paired with the wrong object
        // throws ClassCastException.
        switch (this.$id) {
            case 0:
                return LeadDetailsFragment$onCreateView$1$1$1.showImage$lambda$14$lambda$1$lambda$0((LeadDetailsFragment) this.f$0);
            case 1:
                return LeadDetailsFragment$onCreateView$1$1$1$3.onCreateView$lambda$20$lambda$19$lambda$18$lambda$12$lambda$9$lambda$8$lambda$4$lambda$3((LeadDetailsFragment) this.f$0);
            case 2:
                return LeadDetailsFragment.createViewModelFactory$lambda$8$lambda$7((LeadDetailsFragment) this.f$0);
            default:
                return LeadDetailsFragment$onCreateView$1$1$1.onCreateView$lambda$6$lambda$5$lambda$4$lambda$3$lambda$2((List) this.f$0);
        }
    }
}
