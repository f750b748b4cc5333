package activationlist;

/**
 * Holds the composable lambda built from ComposeContentLambda2.
 */
public abstract class ComposableSingletons {
    public static final androidx.compose.runtime.internal.a_2 lambda1;

    static {
        ComposeContentLambda2 content = ComposeContentLambda2.INSTANCE;
        Object runtimeInstance = z1.a_2.a;
        // Built once at class initialization and shared by every user.
        lambda1 = new androidx.compose.runtime.internal.a_2(false, -1086063040, content);
    }
}
