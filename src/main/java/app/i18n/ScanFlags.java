package app.i18n;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ScanFlags {
    public static String flagName;
    /** The live stream shown on screen, and the poll document whose message is on screen; null when none. */
    public static String activeLiveStreamId;
    public static String activePollDocId;
    public static final AtomicBoolean flag = new AtomicBoolean(false);

    /**
     * Starts false; returns the current value of the shared atomic flag.
     */
    public static boolean isSet() {
        return flag.get();
    }
}
