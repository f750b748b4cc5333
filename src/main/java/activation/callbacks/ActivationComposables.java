/*
 * Creates one ComposableLambdaImpl at class initialization around the shared PreviewContent
 * instance and exposes it through a static field for callers.
 */
package activation.callbacks;

import lambdas.ComposableLambdas;

/**
 * Holds the composable lambda wrapping {@link PreviewContent}.
 */
public abstract class ActivationComposables {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda;

    static {
        PreviewContent content = PreviewContent.instance;
        Object defaults = ComposableLambdas.INSTANCE;
        lambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1282286377, false, content);
    }
}
