package com.pspdfkit.internal;

/** Stand-in for the PDF SDK (no registry here serves it): starts a toString() text. */
public final class ToStringBuilderHelper {
    private ToStringBuilderHelper() {}

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }
}
