package app.activation.ui;

import lambdas.ComposableLambdas;

/**
 * Both wrappers are built once when the class loads, so every caller shares the same two
 * instances.
 */
public abstract class ActivationComposables {
    public static final androidx.compose.runtime.internal.a_2 emptyContent;
    public static final androidx.compose.runtime.internal.a_2 formContent;

    static {
        EmptyContent empty = EmptyContent.INSTANCE;
        // Touches ComposableLambdas so it is initialized before the lambdas are built.
        Object lambdas = ComposableLambdas.INSTANCE;
        emptyContent = new androidx.compose.runtime.internal.a_2(false, -239622677, empty);
        FormContent form = FormContent.INSTANCE;
        formContent = new androidx.compose.runtime.internal.a_2(false, -532563170, form);
    }
}
