package app.i18n;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ScanFlags {
    public static String flagName;
    public static final AtomicBoolean flag = new AtomicBoolean(false);

    /**
     * Starts false; returns the current value of the shared atomic flag.
     */
    public static boolean isSet() {
        return flag.get();
    }
}
