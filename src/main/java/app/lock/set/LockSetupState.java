/*
 * Holds a mode, a SetLockFragment, a PrireRoActivity and a DismissCallback. All four are final and
 * set only by the constructor, and the class has no methods.
 */
package app.lock.set;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.lock.app.set.SetLockFragment;

import lockset.DismissCallback;

public final class LockSetupState {
    public final int mode;
    public final SetLockFragment fragment;
    public final PrireRoActivity activity;
    public final DismissCallback onDismiss;

    public LockSetupState(SetLockFragment fragment, PrireRoActivity activity, DismissCallback onDismiss, int i) {
        this.mode = i;
        this.fragment = fragment;
        this.activity = activity;
        this.onDismiss = onDismiss;
    }
}
