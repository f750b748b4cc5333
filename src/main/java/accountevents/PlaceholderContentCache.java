/*
 * Holds one ComposableLambdaImpl that wraps the PlaceholderContentLambda singleton. It is built
 * once during class initialisation, so all readers of cachedLambda share the same object.
 */
package accountevents;

import lambdas.ComposableLambdas;

public abstract class PlaceholderContentCache {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl cachedLambda;

    static {
        PlaceholderContentLambda placeholderContentLambda = PlaceholderContentLambda.instance;
        Object obj = ComposableLambdas.INSTANCE;
        cachedLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-435921222, false, placeholderContentLambda);
    }
}
