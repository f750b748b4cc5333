package hashing;

/** The equality and hash of an unsigned long, callable from Java. */
public final class ULong {
    public static boolean equals_impl0(long a, long b) {
        return a == b;
    }

    public static int hashCode_impl(long value) {
        return Long.hashCode(value);
    }
}
