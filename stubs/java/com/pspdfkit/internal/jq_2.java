package com.pspdfkit.internal;

/** Stand-in for the PDF SDK (no registry here serves it): null-safe equality. */
public final class jq_2 {
    private jq_2() {}

    /** True when both are null or equal. */
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
