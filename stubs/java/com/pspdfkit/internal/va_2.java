package com.pspdfkit.internal;

/** Stand-in for the PDF SDK (no registry here serves it): appends a value, a closing character and the next label to a toString builder. */
public final class va_2 {
    private va_2() {
    }

    public static StringBuilder a(StringBuilder builder, String value, char close, String next) {
        return builder.append(value).append(close).append(next);
    }
}
