package app.legal;

import lambdas.ComposableLambdas;

public abstract class ComposableSingletons {
    /**
     * Built once when the class loads and shared by every use.
     */
    public static final androidx.compose.runtime.internal.a_2 composable;

    static  {
        LegalDocumentsScreen screen = LegalDocumentsScreen.INSTANCE;
        Object composableLambdaInstance = ComposableLambdas.marker;
        composable = new androidx.compose.runtime.internal.a_2(false, 303834023, screen);
    }
}
