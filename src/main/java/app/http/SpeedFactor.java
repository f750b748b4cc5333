package app.http;

/**
 * Speed source backed by a numeric factor.
 */
public abstract class SpeedFactor implements MeetingErrorCallback {

    /**
     * Fixed per instance; the subclasses here pass 0.1 through 0.8.
     */
    public final float factor;

    public SpeedFactor(float factor) {
        this.factor = factor;
    }
}
