package kotlin.reflect.jvm.internal.impl.builtins;

/**
 * Hash-code and toString helpers that data classes' hashCode and toString methods call.
 */
public final class a_2 {
    private a_2() {
    }

    /** One step of a hash: (acc + value's hash) * multiplier. */
    public static int d(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    /** The end of a toString: appends the last value and the closing character. */
    public static String n(StringBuilder sb, String value, char end) {
        return sb.append(value).append(end).toString();
    }

    /** The end of a toString: appends the last value and the closing character. */
    public static String o(StringBuilder sb, boolean value, char end) {
        return sb.append(value).append(end).toString();
    }
}
