package app.lock.set;

import com.prirero.android.PrireRoActivity;

/** Told when the set-lock flow has an activity to run in. */
public interface SetLockCallback {
    void onActivityAttached(PrireRoActivity activity);
}
