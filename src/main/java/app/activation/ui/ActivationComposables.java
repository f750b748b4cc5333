/*
 * Holds two prebuilt composable lambdas, one that emits nothing and one that shows a loading
 * animation, each created once in the static initializer around a shared singleton body.
 */
package app.activation.ui;

import lambdas.ComposableLambdas;

public abstract class ActivationComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl emptyContent;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl formContent;

    static {
        EmptyContent empty = EmptyContent.INSTANCE;
        // Touches ComposableLambdas so it is initialized before the lambdas are built.
        Object lambdas = ComposableLambdas.INSTANCE;
        // Both wrappers hold the singleton bodies, so the two fields share one EmptyContent and
        // one FormContent.
        emptyContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(-239622677, false, empty);
        FormContent form = FormContent.INSTANCE;
        formContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(-532563170, false, form);
    }
}
