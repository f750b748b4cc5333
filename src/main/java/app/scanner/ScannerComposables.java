/*
 * Holds one shared composable lambda that delegates to the ScannerContentLambda singleton.
 */
package app.scanner;

public abstract class ScannerComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl scannerContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(-299426131, false, ScannerContentLambda.instance);
}
