/*
 * Holds one shared composable wrapper, created once at class load, that wraps the
 * ScanScreenContent singleton as its body.
 */
package app.capture;

public abstract class ComposableSingletonsTwo {

    public static final androidx.compose.runtime.internal.a_2 composable;

    static {
        ScanScreenContent scanScreenContent = ScanScreenContent.INSTANCE;
        Object composableLambdas = z1.a_2.a;
        composable = new androidx.compose.runtime.internal.a_2(false, 1187115508, scanScreenContent);
    }
}
