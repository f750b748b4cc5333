/*
 * Default-argument bridge that creates a SyncFragmentAction with from_deeplink set to false;
 * getClass only throws a NullPointerException early when the receiver is null.
 */
package sync.loading;

import com.prirero.android.domain.data.model.node.NodeInfo;
import com.prirero.android.fragments.sync.data.SyncParams;

public final class SyncFragmentActions {
    public static SyncFragmentAction create$default(SyncFragmentActions syncFragmentActions, String str, String str2, String str3, SyncParams syncParams, NodeInfo.ActivationPlus activationPlus) {
        syncFragmentActions.getClass();
        return new SyncFragmentAction(str, str2, str3, syncParams, activationPlus, false);
    }
}
