/*
 * Serves four one-argument lambda bodies through one class. $id selects the static method, which
 * gets the captured f$0 together with the invoke argument, each cast as that branch requires.
 */
package com.prirero.android.leads.details.presentation;

import android.net.Uri;

import c.u_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LeadDetailsThunk1 implements Function1 {
    public final int $id;
    public final Object f$0;

    public LeadDetailsThunk1(Object obj, int i) {
        this.$id = i;
        this.f$0 = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids 0 to 2 need a LeadDetailsFragment in f$0, with a Uri argument for id 0 and a List
        // argument for ids 1 and 2. Any other id expects a Function0 in f$0 and a u_2 argument.
        switch (this.$id) {
            case 0:
                return LeadDetailsFragment$onCreateView$1$1$1.onBannerClick$lambda$24$lambda$23$lambda$22$lambda$21$lambda$20((LeadDetailsFragment) this.f$0, (Uri) obj);
            case 1:
                return LeadDetailsFragment$onCreateView$1$1$1$4.onCreateView$lambda$20$lambda$19$lambda$18$lambda$14$lambda$13$lambda$12((LeadDetailsFragment) this.f$0, (List) obj);
            case 2:
                return LeadDetailsFragment$onCreateView$1$1$1$4$1$5.onCreateView$lambda$20$lambda$19$lambda$18$lambda$14$lambda$13$lambda$12$lambda$11((LeadDetailsFragment) this.f$0, (List) obj);
            default:
                return LeadDetailsFragment$onCreateView$1$1$1.createViewModelFactory$lambda$8$lambda$3$lambda$2((Function0) this.f$0, (u_2) obj);
        }
    }
}
