/*
 * INSTANCE is the shared object; other instances remain constructible.
 */
package app.http;

/**
 * Speed factor of 0.1.
 */
public final class SlowFactor extends SpeedFactor {
    public static final SlowFactor INSTANCE = new SlowFactor();

    public SlowFactor() {
        super(0.1F);
    }
}
