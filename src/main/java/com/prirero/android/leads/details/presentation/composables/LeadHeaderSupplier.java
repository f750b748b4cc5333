/*
 * A no-argument function over three LeadHeaderKt lambda bodies that take no captured values. $id 0
 * and 1 choose the two invoke lambdas, and any other id chooses the preview draft lambda.
 */
package com.prirero.android.leads.details.presentation.composables;

import kotlin.jvm.functions.Function0;

public final class LeadHeaderSupplier implements Function0 {
    public final int $id;

    public LeadHeaderSupplier(int i) {
        this.$id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return LeadHeaderKt.invoke$lambda$0();
            case 1:
                return LeadHeaderKt.invoke$lambda$2();
            default:
                return LeadHeaderKt.PreviewDraftActionLeadHeader$lambda$5$lambda$4$lambda$3();
        }
    }
}
