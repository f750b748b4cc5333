/*
 * INSTANCE is the shared object, though the public constructor allows more.
 */
package app.http;

/**
 * Speed factor of 0.7.
 */
public final class FastFactor extends SpeedFactor {
    public static final FastFactor INSTANCE = new FastFactor();

    public FastFactor() {
        super(0.7F);
    }
}
