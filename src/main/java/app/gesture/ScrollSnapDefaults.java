/*
 * Default snapping rules: an offset choice plus the spring spec held in ScrollDefaults.
 */
package app.gesture;

import animation.AnimationSpecification;

public interface ScrollSnapDefaults {
    public static final ScrollDefaults defaults = ScrollDefaults.INSTANCE;

    default float snapOffset(float f, float f2, float f3) {
        ScrollDefaults scrollDefaults = defaults;
        scrollDefaults.getClass();
        float f5 = f + f2;
        // Returns 0 when f is non-negative and f+f2 stays at or below f3, or when f is negative
        // and f+f2 stays above f3.
        if ((f >= 0.0f && f5 <= f3) || (f < 0.0f && f5 > f3)) {
            return 0.0f;
        }
        float abs = Math.abs(f);
        float f6 = f5 - f3;
        // Returns whichever of f and f5-f3 has the smaller magnitude. Example: f=10, f2=100, f3=50
        // gives f5=110 and f6=60; 10 is smaller, so 10 is returned.
        if (abs < Math.abs(f6)) {
            return f;
        }
        return f6;
    }

    default AnimationSpecification snapSpec() {
        defaults.getClass();
        return ScrollDefaults.defaultSpec;
    }
}
