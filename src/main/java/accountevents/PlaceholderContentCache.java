package accountevents;

import lambdas.ComposableLambdas;

/**
 * Holds one shared wrapper around PlaceholderContentLambda.instance, built once at class
 * initialisation and reused by ComposeSurfaceLambda for every variant except 0.
 */
public abstract class PlaceholderContentCache {
    public static final androidx.compose.runtime.internal.a_2 cachedLambda;

    static {
        PlaceholderContentLambda placeholderContentLambda = PlaceholderContentLambda.instance;
        Object obj = ComposableLambdas.marker;
        cachedLambda = new androidx.compose.runtime.internal.a_2(false, -435921222, placeholderContentLambda);
    }
}
