package app.ui.compose;

import lambdas.ComposableLambdas;

public abstract class ComposableSingletons {

    public final static androidx.compose.runtime.internal.a_2 firstComposable;
    public final static androidx.compose.runtime.internal.a_2 secondComposable;

    static {
        EmptyComposableLambda first = EmptyComposableLambda.INSTANCE;
        // Value is read but not used
        Object unusedDefault = ComposableLambdas.DEFAULT;
        // Each wrapper is built once, at class load. Each gets its own fixed integer key and the
        // single shared instance of its lambda.
        firstComposable = new androidx.compose.runtime.internal.a_2(false, 615457322, first);
        PlaceholderComposableLambda second = PlaceholderComposableLambda.INSTANCE;
        secondComposable = new androidx.compose.runtime.internal.a_2(false, -1959467363, second);
    }
}
