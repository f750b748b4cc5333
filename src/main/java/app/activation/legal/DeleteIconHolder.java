/*
 * Holds a composable lambda that wraps DeleteIconContent.INSTANCE in a static field, created once
 * when the class is loaded.
 */
package app.activation.legal;

public abstract class DeleteIconHolder {

    public static final androidx.compose.runtime.internal.a_2 content;

    static {
        DeleteIconContent block = DeleteIconContent.INSTANCE;
        Object empty = z1.a_2.a;
        content = new androidx.compose.runtime.internal.a_2(false, 10640708, block);
    }
}
