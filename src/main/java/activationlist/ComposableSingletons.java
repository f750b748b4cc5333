/*
 * lambda1 is built once, in the static initializer, by wrapping ComposeContentLambda2.INSTANCE in
 * a ComposableLambdaImpl with a fixed key and the tracked flag set to false.
 */
package activationlist;

/**
 * Holds the composable lambda built from ComposeContentLambda2.
 */
public abstract class ComposableSingletons {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda1;

    static {
        ComposeContentLambda2 content = ComposeContentLambda2.INSTANCE;
        Object runtimeInstance = lambdas.ComposableLambdas.INSTANCE;
        lambda1 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1086063040, false, content);
    }
}
