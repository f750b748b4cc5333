/*
 * Fixed density scope in which density and font scale are both 1, so converted sizes come out
 * unchanged.
 */
package app.gesture;

import unit.ScreenDensity;

public final class DensityScope implements ScreenDensity {
    @Override // unit.ScreenDensity
    public final float getDensity() {
        return 1.0f;
    }

    @Override // unit.ScreenDensity
    public final float getFontScale() {
        return 1.0f;
    }
}
