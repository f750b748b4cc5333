package com.pspdfkit.internal;

/** Stand-in for the PDF SDK (no registry here serves it): the string builder its toString methods start from. */
public final class v_2 {
    private v_2() {
    }

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
