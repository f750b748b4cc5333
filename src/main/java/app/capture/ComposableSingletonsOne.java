/*
 * Holds one shared composable wrapper. It is built once when the class loads, and its body is the
 * PermissionRequestContent singleton.
 */
package app.capture;

public abstract class ComposableSingletonsOne {

    public static final androidx.compose.runtime.internal.a_2 composable;

    static {
        PermissionRequestContent permissionRequestContent = PermissionRequestContent.INSTANCE;
        Object composableLambdas = z1.a_2.a;
        composable = new androidx.compose.runtime.internal.a_2(false, -1034501761, permissionRequestContent);
    }
}
