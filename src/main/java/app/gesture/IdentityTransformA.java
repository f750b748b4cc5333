/*
 * Stateless zero-argument lambda shared through its single INSTANCE.
 */
package app.gesture;

import kotlin.jvm.internal.Lambda;

public final class IdentityTransformA extends Lambda {
    public static final IdentityTransformA INSTANCE = new IdentityTransformA();

    public IdentityTransformA() {
        super(0);
    }
}
