/*
 * Holds one composable lambda that is built once, in the class initializer, around
 * ComposeContentLambda.INSTANCE.
 */
package app.activation;

import lambdas.ComposableLambdas;

public abstract class ComposeSingletons {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda_374763616;

    static {
        final ComposeContentLambda composeContentLambda = ComposeContentLambda.INSTANCE;
        Object obj = ComposableLambdas.INSTANCE;
        // The int key identifies this lambda's group in composition, and false marks it as
        // untracked.
        lambda_374763616 = new androidx.compose.runtime.internal.ComposableLambdaImpl(374763616, false, composeContentLambda);
    }
}
