/*
 * Holds one ComposableLambdaImpl, created once when the class loads, that wraps
 * PermissionRequestContent.INSTANCE under a fixed key with tracking off.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import lambdas.ComposableLambdas;

public abstract class ComposableSingletonsScanner {

    public static final ComposableLambdaImpl composableLambda;

    static {
        PermissionRequestContent content = PermissionRequestContent.INSTANCE;
        Object lambdas = ComposableLambdas.INSTANCE;
        composableLambda = new ComposableLambdaImpl(1131099872, false, content);
    }
}
