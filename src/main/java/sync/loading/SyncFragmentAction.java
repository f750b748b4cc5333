/*
 * Navigation directions to the sync fragment: the constructor fixes the action id to
 * to_fragment_sync and packs all arguments into a Bundle, which the two getters return as they
 * are.
 */
package sync.loading;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.navigation.NavDirections;

import com.jnj.prirero.events.R;
import com.prirero.android.domain.data.model.node.NodeInfo;
import com.prirero.android.fragments.sync.SyncFragment;
import com.prirero.android.fragments.sync.data.SyncParams;

import text.StringTable;

import kotlin.TuplesKt;

public final class SyncFragmentAction implements NavDirections {
    public final int actionId;
    public final Bundle arguments;

    public SyncFragmentAction(String str, String str2, String str3, SyncParams syncParams, NodeInfo.ActivationPlus activationPlus, boolean z) {
        SyncFragment.Companion.getClass();
        this.actionId = R.id.to_fragment_sync;
        // A null syncParams puts null for is_invitation and load_offline_data, and a null
        // activationPlus puts null pax field label and value. open_from_login_screen is true when
        // activationPlus exists or syncParams reports it was opened from the event list, so null
        // for both gives false. fullscreen is always true.
        this.arguments = BundleKt.bundleOf(TuplesKt.to(StringTable.get(2739), str), TuplesKt.to("eid_arg", str2), TuplesKt.to("pid_arg", str3), TuplesKt.to("fullscreen", Boolean.TRUE), TuplesKt.to("is_invitation", syncParams != null ? Boolean.valueOf(syncParams.isInvitation()) : null), TuplesKt.to("open_from_login_screen", Boolean.valueOf(activationPlus != null || (syncParams != null && syncParams.isOpenedFromTheEventList()))), TuplesKt.to("pax_field_label_arg", activationPlus != null ? activationPlus.getPaxField() : null), TuplesKt.to("pax_field_value_arg", activationPlus != null ? activationPlus.getPaxValue() : null), TuplesKt.to("load_offline_data", syncParams != null ? Boolean.valueOf(syncParams.shouldLoadOfflineData()) : null), TuplesKt.to("from_deeplink", Boolean.valueOf(z)));
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        return this.arguments;
    }
}
