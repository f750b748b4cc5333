/*
 * Holds two shared composable lambdas, each a ComposableLambdaImpl wrapping a stateless singleton
 * with a fixed key and tracking off, built once at class initialisation.
 */
package app.activation.compose;

import lambdas.ComposableLambdas;

public abstract class ComposeCache {

    static {
        // Reading the field makes sure ComposableLambdas is initialised before the lambdas below
        Object holder = ComposableLambdas.INSTANCE;
    }

    /**
     * Java runs static initialisers top to bottom, so the block only has its effect while it stays
     * above these fields.
     */
    public final static androidx.compose.runtime.internal.ComposableLambdaImpl lambda1 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1623741122, false, EmptyContentLambda.INSTANCE);
    public final static androidx.compose.runtime.internal.ComposableLambdaImpl lambda2 = new androidx.compose.runtime.internal.ComposableLambdaImpl(989532207, false, ScanIconLambda.INSTANCE);
}
