/*
 * Exposes INSTANCE for sharing, while the public constructor permits further copies.
 */
package app.http;

/**
 * Speed factor of 0.2.
 */
public final class SlowestFactor extends SpeedFactor {
    public static final SlowestFactor INSTANCE = new SlowestFactor();

    public SlowestFactor() {
        super(0.2F);
    }
}
