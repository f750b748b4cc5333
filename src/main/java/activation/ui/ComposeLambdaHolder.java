/*
 * Holds one static Compose lambda, built once when the class is initialized, that wraps the shared
 * skippable content function under a fixed key.
 */
package activation.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import lambdas.ComposableLambdas;

public abstract class ComposeLambdaHolder {
    public static final ComposableLambdaImpl contentLambda;

    static {
        ComposeSkippableContent content = ComposeSkippableContent.instance;
        Object lambdas = ComposableLambdas.INSTANCE;
        contentLambda = new ComposableLambdaImpl(1192235131, false, content);
    }
}
