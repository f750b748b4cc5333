/*
 * The static initializer reads Anchor.TOP_LEFT into nine locals on first use of the class, which
 * also forces the Anchor class to initialize.
 */
package anchor.presets;

import com.belritra.datacapture.core.common.geometry.Anchor;

public final class AnchorPresets {
    static {
        Anchor topLeft = Anchor.TOP_LEFT;
        Anchor topCenter = Anchor.TOP_LEFT;
        Anchor topRight = Anchor.TOP_LEFT;
        Anchor leftCenter = Anchor.TOP_LEFT;
        Anchor center = Anchor.TOP_LEFT;
        Anchor rightCenter = Anchor.TOP_LEFT;
        Anchor bottomLeft = Anchor.TOP_LEFT;
        Anchor bottomCenter = Anchor.TOP_LEFT;
        Anchor bottomRight = Anchor.TOP_LEFT;
    }
}
