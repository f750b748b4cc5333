package unnamed;

import androidx.compose.runtime.internal.a_2;

import lambdas.ComposableLambdas;

/**
 * Wraps the permission request content once at class initialization, so every caller shares one
 * instance.
 */
public abstract class ComposableSingletonsScanner {

    public static final a_2 composableLambda;

    static {
        PermissionRequestContent content = PermissionRequestContent.INSTANCE;
        Object lambdas = ComposableLambdas.INSTANCE;
        composableLambda = new a_2(false, 1131099872, content);
    }
}
