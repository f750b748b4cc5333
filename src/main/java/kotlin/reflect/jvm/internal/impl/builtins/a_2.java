package kotlin.reflect.jvm.internal.impl.builtins;

/**
 * Hash-code helpers that data classes' hashCode methods call.
 */
public final class a_2 {
    private a_2() {
    }

    /** One step of a hash: (acc + value's hash) * multiplier. */
    public static int d(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }
}
