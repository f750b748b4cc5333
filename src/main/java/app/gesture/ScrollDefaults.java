/*
 * Shared defaults: one spring spec and one ScrollOffsets, built once when the class loads and
 * reused by every caller.
 */
package app.gesture;

import animation.SpringSpecification;

import app.branding.DimensionUtils;

public final class ScrollDefaults {
    public static final ScrollDefaults INSTANCE = new ScrollDefaults();
    public static final SpringSpecification defaultSpec = DimensionUtils.spring(0.0f, null, 7);
    public static final ScrollOffsets defaultOffsets = new ScrollOffsets();
}
