package app.i18n;

import com.prirero.android.PrireRoApplication;

import java.util.LinkedList;

public abstract class ActivityTracker2 {
    public static final LinkedList activities = new LinkedList<>();
    public static final PrireRoApplication application = PrireRoApplication.Companion.getInstance();
    public static final String tag = ValueConverter.class.getSimpleName();
    public static final boolean scanFlagSet = ScanFlags.isSet();

    static {
        // Class initialization runs once, so only one ActivityTracker is registered.
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
    }
}
