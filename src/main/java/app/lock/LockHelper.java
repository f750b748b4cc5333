/*
 * Holds a default state of 0 and the application instance read when the helper is constructed.
 */
package app.lock;

import com.prirero.android.PrireRoApplication;

public final class LockHelper {
    public static final int DEFAULT_STATE = 0;
    public final PrireRoApplication application = PrireRoApplication.instance;
}
