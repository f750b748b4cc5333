package app.activation.sso;

/**
 * Holds one shared wrapper around EmptyComposable, created at class load.
 */
public abstract class SsoComposableHolder {

    public static final androidx.compose.runtime.internal.a_2 content;

    static {
        EmptyComposable block = EmptyComposable.INSTANCE;
        Object empty = z1.a_2.a;
        content = new androidx.compose.runtime.internal.a_2(false, -2009828305, block);
    }
}
