/*
 * INSTANCE is the shared object; the public constructor still permits others.
 */
package app.http;

/**
 * Speed factor of 0.6.
 */
public final class MediumFactor extends SpeedFactor {
    public static final MediumFactor INSTANCE = new MediumFactor();

    public MediumFactor() {
        super(0.6F);
    }
}
