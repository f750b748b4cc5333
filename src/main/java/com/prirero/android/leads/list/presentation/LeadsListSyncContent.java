/*
 * One two-argument class serves two LeadsListFragment render lambdas and a sync row render. The
 * untyped fields f$0 and f$2 hold either a fragment and paging items or a sync row and a
 * Function0, depending on the constructor used, and $id tells invoke which casts apply.
 */
package com.prirero.android.leads.list.presentation;

import com.prirero.android.spotmanmenu.rows.SyncRow;

import app.menu.FeedBlockKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.paging.compose.LazyPagingItems;

public final class LeadsListSyncContent implements Function2 {
    public final int $id;
    public final Object f$0;
    public final boolean f$1;
    public final Object f$2;
    public final int f$3;

    /**
     * This constructor fixes $id at 2, so every instance built from a SyncRow takes the default
     * branch.
     */
    public LeadsListSyncContent(SyncRow syncRow, boolean z, Function0 function0, int i) {
        this.$id = 2;
        this.f$0 = syncRow;
        this.f$1 = z;
        this.f$2 = function0;
        this.f$3 = i;
    }

    /**
     * Callers must pass 0 or 1 as the id. Any other value sends the fragment into the SyncRow cast
     * of the default branch, which throws ClassCastException.
     */
    public LeadsListSyncContent(LeadsListFragment leadsListFragment, LazyPagingItems pagingItems, boolean z, int i, int i2) {
        this.$id = i2;
        this.f$0 = leadsListFragment;
        this.f$2 = pagingItems;
        this.f$1 = z;
        this.f$3 = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        switch (this.$id) {
            case 0:
                // Ids 0 and 1 pass f$3 unchanged, while the sync row path adjusts it first.
                result = LeadsListFragment.RenderEmptyNotes$lambda$11((LeadsListFragment) this.f$0, (LazyPagingItems) this.f$2, this.f$1, this.f$3, (Composer) obj, (Integer) obj2);
                break;
            case 1:
                result = LeadsListFragment.RenderFirstLoad$lambda$10((LeadsListFragment) this.f$0, (LazyPagingItems) this.f$2, this.f$1, this.f$3, (Composer) obj, (Integer) obj2);
                break;
            default: {
                SyncRow row = (SyncRow) this.f$0;
                Function0 function = (Function0) this.f$2;
                Composer composer = (Composer) obj;
                // OR with 1 sets the lowest bit before the value passes through updateChangedFlags. For
                // example, 6 becomes 7.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
                FeedBlockKt.renderSyncRow(row, this.f$1, function, composer, changedFlags);
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}
