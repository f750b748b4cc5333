/*
 * INSTANCE and SECOND_INSTANCE carry equal factors yet are distinct objects under identity
 * comparison.
 */
package app.http;

/**
 * Speed factor of 0.8.
 */
public final class FastestFactor extends SpeedFactor {
    public static final FastestFactor INSTANCE = new FastestFactor();
    public static final FastestFactor SECOND_INSTANCE = new FastestFactor();

    public FastestFactor() {
        super(0.8F);
    }
}
