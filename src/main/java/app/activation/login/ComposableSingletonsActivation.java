/*
 * Holds one ComposableLambdaImpl, built once when the class loads, that wraps
 * ComposeEmptyContentLambda under a fixed key with its tracking flag set to false.
 */
package app.activation.login;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import lambdas.ComposableLambdas;

public abstract class ComposableSingletonsActivation {

    public static final ComposableLambdaImpl composableLambda;

    static {
        ComposeEmptyContentLambda content = ComposeEmptyContentLambda.INSTANCE;
        Object lambdas = ComposableLambdas.INSTANCE;
        composableLambda = new ComposableLambdaImpl(-549804199, false, content);
    }
}
