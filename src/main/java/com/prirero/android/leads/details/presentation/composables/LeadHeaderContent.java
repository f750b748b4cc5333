/*
 * Holds every argument of the lead header composable so one of three LeadHeaderKt lambda bodies
 * can be called with a Composer and an Integer. The float, the three flags and the two Compose
 * integers are copied once at construction and passed the same way to each target.
 */
package com.prirero.android.leads.details.presentation.composables;

import app.capture.ProspectHeader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import renvorio.RenvoRio;

import androidx.compose.runtime.Composer;

public final class LeadHeaderContent implements Function2 {
    public final int $id;
    public final int $$changed;
    public final int $$default;
    public final ProspectHeader f$0;
    public final RenvoRio f$1;
    public final Function0 f$2;
    public final boolean f$3;
    public final boolean f$4;
    public final boolean f$5;
    public final float f$6;

    /**
     * The float comes before the flags in the parameter list but is stored last, as f$6. The call
     * sites pass it right after f$2, so each target still sees the constructor order.
     */
    public LeadHeaderContent(ProspectHeader prospectHeader, RenvoRio renvoRio, Function0 function0, float f, boolean z, boolean z2, boolean z3, int i, int i2, int i3) {
        this.$id = i3;
        this.f$0 = prospectHeader;
        this.f$1 = renvoRio;
        this.f$2 = function0;
        this.f$3 = z;
        this.f$4 = z2;
        this.f$5 = z3;
        this.f$6 = f;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Id 0 picks lambda$1, id 1 picks lambda$0, and any other id picks lambda$4$lambda$3.
        switch (this.$id) {
            case 0:
                return LeadHeaderKt.LeadHeader$lambda$1(this.f$0, this.f$1, this.f$2, this.f$6, this.f$3, this.f$4, this.f$5, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            case 1:
                return LeadHeaderKt.LeadHeader$lambda$0(this.f$0, this.f$1, this.f$2, this.f$6, this.f$3, this.f$4, this.f$5, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            default:
                return LeadHeaderKt.LeadHeader$lambda$4$lambda$3(this.f$0, this.f$1, this.f$2, this.f$6, this.f$3, this.f$4, this.f$5, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
        }
    }
}
