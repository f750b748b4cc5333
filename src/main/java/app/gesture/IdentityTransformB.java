/*
 * Stateless zero-argument lambda shared through its single INSTANCE, shaped like
 * IdentityTransformA.
 */
package app.gesture;

import kotlin.jvm.internal.Lambda;

public final class IdentityTransformB extends Lambda {
    public static final IdentityTransformB INSTANCE = new IdentityTransformB();

    public IdentityTransformB() {
        super(0);
    }
}
