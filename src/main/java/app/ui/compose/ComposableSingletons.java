/*
 * Holds two ComposableLambdaImpl singletons, built once at class load around EmptyComposableLambda
 * and PlaceholderComposableLambda, so all callers share the same instances.
 */
package app.ui.compose;

import lambdas.ComposableLambdas;

public abstract class ComposableSingletons {

    public final static androidx.compose.runtime.internal.ComposableLambdaImpl firstComposable;
    public final static androidx.compose.runtime.internal.ComposableLambdaImpl secondComposable;

    static {
        EmptyComposableLambda first = EmptyComposableLambda.INSTANCE;
        // Value is read but not used
        Object unusedDefault = ComposableLambdas.INSTANCE;
        // The fixed int key and the false tracked flag are passed straight to ComposableLambdaImpl
        // together with the lambda instance.
        firstComposable = new androidx.compose.runtime.internal.ComposableLambdaImpl(615457322, false, first);
        PlaceholderComposableLambda second = PlaceholderComposableLambda.INSTANCE;
        secondComposable = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1959467363, false, second);
    }
}
