/*
 * Snap behaviour with its own tween spec and a snap offset built from 30 percent of the viewport.
 */
package app.gesture;

import animation.AnimationSpecification;
import animation.CubicEasing;
import animation.TweenSpecification;

import app.branding.DimensionUtils;

public final class SpringSnapBehavior implements ScrollSnapDefaults {
    public final TweenSpecification spring = DimensionUtils.tween(125, 0, new CubicEasing(0.25f, 0.1f, 0.25f), 2);

    @Override // app.gesture.ScrollSnapDefaults
    public float snapOffset(float scrollOffset, float deltaPosition, float effectiveViewportSize) {
        // Adding and then subtracting scrollOffset leaves about |deltaPosition|. The second term
        // of f is multiplied by zero, so f is 0.3 times the viewport.
        float abs = Math.abs((deltaPosition + scrollOffset) - scrollOffset);
        float f = (0.3f * effectiveViewportSize) - (0.0f * abs);
        // Example with viewport 100: a delta of 80 is above 70, so 20 is subtracted from
        // scrollOffset; a delta of 50 is not, so 30 is subtracted.
        return scrollOffset - ((abs <= effectiveViewportSize && effectiveViewportSize - f < abs) ? effectiveViewportSize - abs : f);
    }

    @Override // app.gesture.ScrollSnapDefaults
    public AnimationSpecification snapSpec() {
        return this.spring;
    }
}
