package app.gesture;

import androidx.camera.extensions.internal.d_2;

/**
 * Shared instance; the base constructor always receives 0.
 */
public final class IdentityTransformA extends d_2 {
    public static final IdentityTransformA INSTANCE = new IdentityTransformA();

    public IdentityTransformA() {
        super(0);
    }
}
