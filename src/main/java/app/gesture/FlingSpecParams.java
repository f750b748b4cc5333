/*
 * Zero-argument lambda object that only carries a fling's start velocity, start time and decay
 * factor as final fields.
 */
package app.gesture;

public final class FlingSpecParams extends kotlin.jvm.internal.Lambda {
    public final float startVelocity;
    public final long startTime;
    public final float decayFactor;

    public FlingSpecParams(float startVelocity, long startTime, float decayFactor) {
        super(0);
        this.startVelocity = startVelocity;
        this.startTime = startTime;
        this.decayFactor = decayFactor;
    }
}
