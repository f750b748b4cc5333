package app.http;

/**
 * Singleton implementation without a factor.
 */
public final class NoneFactor implements MeetingErrorCallback {
    /**
     * Shared instance with no factor, unlike the SpeedFactor subclasses.
     */
    public static final NoneFactor INSTANCE = new NoneFactor();
}
