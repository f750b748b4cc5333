package app.i18n;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.prirero.android.PrireRoApplication;

import java.util.LinkedList;

public abstract class ActivityTracker2 {
    public static final LinkedList activities = new LinkedList<>();
    public static final PrireRoApplication application = PrireRoApplication.Companion.getInstance();
    public static final String tag = ValueConverter.class.getSimpleName();
    public static final boolean scanFlagSet = ScanFlags.isSet();

    /** True while one of the app's activities is started. */
    public static boolean isInForeground() {
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    static {
        // Class initialization runs once, so only one ActivityTracker is registered.
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
    }
}
