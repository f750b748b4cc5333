package app.activation.compose;

import lambdas.ComposableLambdas;

/**
 * A holder for shared composable lambda singletons. It is never instantiated.
 */
public abstract class ComposeCache {

    static {
        // Reading the field makes sure ComposableLambdas is initialised before the lambdas below
        Object holder = ComposableLambdas.INSTANCE;
    }

    /**
     * Each holder wraps a shared singleton, so every read returns the same instance.
     */
    public final static androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(false, 1623741122, EmptyContentLambda.INSTANCE);
    public final static androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(false,  989532207, ScanIconLambda.INSTANCE);
}
