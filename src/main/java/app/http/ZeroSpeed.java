package app.http;

/**
 * Singleton implementation without a factor.
 */
public final class ZeroSpeed implements MeetingErrorCallback {
    /**
     * Shared instance with no factor, unlike the SpeedFactor subclasses.
     */
    public static final ZeroSpeed INSTANCE = new ZeroSpeed();
}
