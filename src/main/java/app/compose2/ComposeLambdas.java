/*
 * Holds one composable lambda, created once during class initialization with a fixed key and
 * tracking disabled, that wraps the EmptyEventsListContent instance.
 */
package app.compose2;

import lambdas.ComposableLambdas;

public abstract class ComposeLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl LAMBDA_CACHE;

    static {
        EmptyEventsListContent content = EmptyEventsListContent.INSTANCE;
        // Read only so that this class is initialized first
        Object composables = ComposableLambdas.INSTANCE;
        LAMBDA_CACHE = new androidx.compose.runtime.internal.ComposableLambdaImpl(620817240, false, content);
    }
}
