/*
 * Captures one list item's fragment, lead, modifier, flag, long value and both Compose integers,
 * so that ListItem$lambda$22 or ListItem$lambda$0 can be run with a Composer and an Integer.
 */
package com.prirero.android.leads.list.presentation;

import com.prirero.android.leads.list.data.model.Lead;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class LeadsListItemContent implements Function2 {
    public final int $id;
    public final int $$changed;
    public final int $$default;
    public final boolean f$0;
    public final Lead f$1;
    public final Modifier f$2;
    public final LeadsListFragment f$3;
    public final long f$4;

    /**
     * The constructor takes fragment, lead, modifier, flag, long, $$changed, $$default, then the
     * id. The fields are numbered differently, with the flag in f$0 and the fragment in f$3.
     */
    public LeadsListItemContent(LeadsListFragment leadsListFragment, Lead lead, Modifier modifier, boolean z, long j, int i, int i2, int i3) {
        this.$id = i3;
        this.f$3 = leadsListFragment;
        this.f$1 = lead;
        this.f$2 = modifier;
        this.f$0 = z;
        this.f$4 = j;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$id) {
            case 0:
                // Both targets take the fragment first, then the lead, modifier, flag and long.
                return LeadsListFragment.ListItem$lambda$22(this.f$3, this.f$1, this.f$2, this.f$0, this.f$4, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            default:
                return LeadsListFragment.ListItem$lambda$0(this.f$3, this.f$1, this.f$2, this.f$0, this.f$4, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
        }
    }
}
