package com.pspdfkit.internal;

/** Stand-in for the PDF SDK (no registry here serves it): boxes the int values it stores as properties. */
public final class k5_2 {
    private k5_2() {
    }

    public static Integer d(int value) {
        return value;
    }
}
