/*
 * Holds, in a static field created once at class load, a ComposableLambdaImpl wrapping
 * EmptyComposable.INSTANCE, whose invoke emits no content.
 */
package app.activation.sso;

public abstract class SsoComposableHolder {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    static {
        EmptyComposable block = EmptyComposable.INSTANCE;
        Object empty = lambdas.ComposableLambdas.INSTANCE;
        content = new androidx.compose.runtime.internal.ComposableLambdaImpl(-2009828305, false, block);
    }
}
