package app.activation.login;

import androidx.compose.runtime.internal.a_2;

import lambdas.ComposableLambdas;

/**
 * Wraps the empty content once at class initialization, so every caller shares one instance.
 */
public abstract class ComposableSingletonsActivation {

    public static final a_2 composableLambda;

    static {
        ComposeEmptyContentLambda content = ComposeEmptyContentLambda.INSTANCE;
        Object lambdas = ComposableLambdas.INSTANCE;
        composableLambda = new a_2(false, -549804199, content);
    }
}
