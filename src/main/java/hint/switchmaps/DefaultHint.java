/*
 * Single shared HintOperation instance, adding no members of its own.
 */
package hint.switchmaps;

public final class DefaultHint extends HintOperation {
    public static final DefaultHint INSTANCE = new DefaultHint();
}
