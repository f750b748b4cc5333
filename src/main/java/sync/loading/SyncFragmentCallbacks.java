/*
 * Routes two callbacks to static SyncFragment handlers: a loading change is passed on as the
 * notification permission result, and dismissal runs the step before start navigation.
 */
package sync.loading;

import com.prirero.android.fragments.sync.SyncFragment;

import app.activityresult.ActivityResultCallback;
import app.lock.LockCallback;

public final class SyncFragmentCallbacks implements LockCallback, ActivityResultCallback {
    public final SyncFragment fragment;

    public SyncFragmentCallbacks(SyncFragment syncFragment) {
        this.fragment = syncFragment;
    }

    @Override
    public final void onLoadingChanged(Object obj) {
        // The cast throws ClassCastException for a non-Boolean value, while null passes through.
        SyncFragment.onNotificationPermissionResult(this.fragment, (Boolean) obj);
    }

    @Override
    public final void onDismissed() {
        SyncFragment.runSafelyExecuteBeforeStartNav(this.fragment);
    }
}
