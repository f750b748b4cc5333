/*
 * Decides whether app lock applies and shows either the set-lock screen or the unlock screen, both
 * under one fragment tag. It keeps a locked flag that showing the unlock screen sets and unlock
 * clears. Both fragments get a lifecycle observer, attached before they are shown, that keeps them
 * out of screenshots. Preferences from the application can turn locking off entirely.
 */
package app.lock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.preference.PreferenceManager;

import com.prirero.android.PrireRoApplication;
import com.prirero.android.lock.app.set.SetLockFragment;
import com.prirero.android.lock.app.show.ShowLockFragment;
import com.prirero.android.lock.data.LockCommand;
import com.prirero.android.lock.data.LockProperties;

import text.StringTable;

import app.i18n.AndroidUtils;

public final class LockScreenController {
    /**
     * The caller has to set this; while it is null, isLockEnabled returns false.
     */
    public LockProperties lockProperties;
    public LockListenerExt lockListenerExt = null;
    public final PrireRoApplication application = PrireRoApplication.instance;
    private boolean locked;

    /** True from showing the unlock screen until the app is unlocked. */
    public boolean isLocked() {
        return locked;
    }

    public void unlock() {
        locked = false;
    }

    public boolean isLockEnabled() {
        LockProperties lockProperties = this.lockProperties;
        // Any one of three conditions turns lock off: no properties, the preference looked up from
        // the string table set to true, or the properties reporting lock as disabled.
        if (lockProperties == null || PreferenceManager.getDefaultSharedPreferences(this.application).getBoolean(StringTable.lookup(6762), false) || !lockProperties.isLockEnabled()) {
            return false;
        }
        return true;
    }

    // Keeps the lock screen out of screenshots and the recents preview while it is shown: the
    // value equals the mask, so only that bit is set and other window flags stay as they were.
    private static void keepOutOfScreenshots(Fragment fragment) {
        // The observer is added before show is called, so it sees ON_CREATE. If the fragment has
        // no activity, the window flag is left untouched.
        fragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            Activity activity = fragment.getActivity();
            if (event == Lifecycle.Event.ON_CREATE && activity != null) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } else if (event == Lifecycle.Event.ON_DESTROY && activity != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        });
    }

    public void showLockScreen(LockCommand lockCommand, FragmentManager fragmentManager) {
        // A null manager is rejected with a RuntimeException instead of being ignored.
        if (fragmentManager != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.application);
            // This preference suppresses both screens, whatever the lockCommand is.
            if (preferences.getBoolean("disableAppLock", false)) {
                return;
            }
            // Ordinal 0 shows the set-lock screen and ordinal 1 the unlock screen; any other
            // command does nothing.
            if (lockCommand.ordinal() == 0) {
                SetLockFragment setLockFragment = SetLockFragment.newInstance();
                // The shared tag means this method adds at most one lock fragment at a time. If
                // one is already present, the newly built fragment is dropped without being shown.
                if (fragmentManager.findFragmentByTag("app_lock_fragment") == null) {
                    // unused read; it only makes sure AndroidUtils is initialised
                    DisplayMetrics displayMetrics = AndroidUtils.displayMetrics;
                    keepOutOfScreenshots(setLockFragment);
                    setLockFragment.show(fragmentManager, "app_lock_fragment");
                    return;
                }
                return;
            } else if (lockCommand.ordinal() == 1) {
                ShowLockFragment showLockFragment = ShowLockFragment.newInstance();
                if (fragmentManager.findFragmentByTag("app_lock_fragment") == null) {
                    // unused read; it only makes sure AndroidUtils is initialised
                    DisplayMetrics displayMetrics = AndroidUtils.displayMetrics;
                    // Set before show, so isLocked already returns true by the time the fragment
                    // starts.
                    locked = true;
                    keepOutOfScreenshots(showLockFragment);
                    showLockFragment.show(fragmentManager, "app_lock_fragment");
                    return;
                }
                return;
            } else {
                return;
            }
        }
        throw new RuntimeException("FragmentManager is NULL!");
    }
}
