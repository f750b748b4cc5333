/*
 * Process-wide static state tied to the application instance. Loading the class registers an
 * ActivityTracker for activity lifecycle callbacks, and foreground status is read from the shared
 * ScanFlags flag.
 */
package app.i18n;

import com.prirero.android.PrireRoApplication;

import java.util.LinkedList;

public abstract class ActivityTracker2 {
    public static final LinkedList activities = new LinkedList<>();
    public static final PrireRoApplication application = PrireRoApplication.Companion.getInstance();
    public static final String tag = ValueConverter.class.getSimpleName();
    /**
     * Captured once at class load, so it does not follow later changes; isInForeground reads the
     * live flag instead.
     */
    public static final boolean scanFlagSet = ScanFlags.isSet();

    /** True while the app's activity is resumed (ScanFlags' foreground flag, set in PrireRoActivity.onResume). */
    public static boolean isInForeground() {
        return ScanFlags.isSet();
    }

    static {
        // Runs once, when the class is first used, so lifecycle callbacks are only received after
        // that first access.
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
    }
}
