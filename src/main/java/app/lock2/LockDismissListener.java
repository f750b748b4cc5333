package app.lock2;

import com.prirero.android.PrireRoActivity;

/**
 * Passed to LockView.dismiss. Implementations receive a PrireRoActivity.
 */
public interface LockDismissListener {
    void onDismiss(final PrireRoActivity activity);
}
