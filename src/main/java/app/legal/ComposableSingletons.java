/*
 * Holds one composable lambda, built once when the class loads, that wraps
 * LegalDocumentsScreen.INSTANCE under the key 303834023 with tracking off.
 */
package app.legal;

import lambdas.ComposableLambdas;

public abstract class ComposableSingletons {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl composable;

    static  {
        LegalDocumentsScreen screen = LegalDocumentsScreen.INSTANCE;
        Object composableLambdaInstance = ComposableLambdas.INSTANCE;
        composable = new androidx.compose.runtime.internal.ComposableLambdaImpl(303834023, false, screen);
    }
}
