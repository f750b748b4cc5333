package com.pspdfkit.internal;

/** Stand-in for the PDF SDK (no registry here serves it): argument and state checks. */
public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
