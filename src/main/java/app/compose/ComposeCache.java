/*
 * Keeps a single ComposableLambdaImpl around the ComposeBlank instance, created once in the static
 * initializer so every reader shares the same lambda object.
 */
package app.compose;

import lambdas.ComposableLambdas;

public abstract class ComposeCache {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl cachedLambda;

    static {
        ComposeBlank blank = ComposeBlank.INSTANCE;
        // Reading the field makes sure ComposableLambdas is initialized first.
        Object composables = ComposableLambdas.INSTANCE;
        cachedLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-828093153, false, blank);
    }
}
