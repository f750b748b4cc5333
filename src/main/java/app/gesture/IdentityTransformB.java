package app.gesture;

import androidx.camera.extensions.internal.d_2;

/**
 * Shared instance, built like IdentityTransformA with 0 passed to the base constructor.
 */
public final class IdentityTransformB extends d_2 {
    public static final IdentityTransformB INSTANCE = new IdentityTransformB();

    public IdentityTransformB() {
        super(0);
    }
}
