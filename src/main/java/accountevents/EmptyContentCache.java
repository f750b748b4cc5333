/*
 * Holds one ComposableLambdaImpl that wraps the EmptyContentLambda singleton. It is created once
 * during class initialisation, so every reader of cachedLambda shares that instance.
 */
package accountevents;

import lambdas.ComposableLambdas;

public abstract class EmptyContentCache {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl cachedLambda;

    static {
        EmptyContentLambda emptyContentLambda = EmptyContentLambda.instance;
        Object obj = ComposableLambdas.INSTANCE;
        cachedLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-902187824, false, emptyContentLambda);
    }
}
