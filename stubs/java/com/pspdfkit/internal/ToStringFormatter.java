package com.pspdfkit.internal;

/** Stand-in for the PDF SDK (no registry here serves it): ends a toString() text. */
public final class ToStringFormatter {
    private ToStringFormatter() {}

    public static String appendAndFinish(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }
}
