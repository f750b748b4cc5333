/*
 * Holds the activity, ShowLockFragment and LockDismissListener for a lock screen. Two constructors
 * take these same three values in different parameter orders, and each records a different kind.
 */
package app.lock2;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.lock.app.show.ShowLockFragment;

public final class LockPresenter {

    // Tells which constructor created this instance.
    public final int kind;
    public final PrireRoActivity activity;
    public final ShowLockFragment fragment;
    public final LockDismissListener callback;

    public LockPresenter(ShowLockFragment fragment, PrireRoActivity activity, LockDismissListener callback) {
        this.kind = 0;
        this.fragment = fragment;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * This constructor sets the same fields as the one above but takes the activity before the
     * fragment. It sets kind to 1, where the other sets 0.
     */
    public LockPresenter(PrireRoActivity activity, ShowLockFragment fragment, LockDismissListener callback) {
        this.kind = 1;
        this.activity = activity;
        this.fragment = fragment;
        this.callback = callback;
    }

}
