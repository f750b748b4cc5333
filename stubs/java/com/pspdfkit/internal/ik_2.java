package com.pspdfkit.internal;

import java.util.Collection;

/** Stand-in for the PDF SDK (no registry here serves it): argument checks. */
public final class ik_2 {
    private ik_2() {}

    /** Throws when the argument is null. */
    public static void a(Object argument, String name) {
        a(argument, name, null);
    }

    public static void a(Object argument, String name, String message) {
        if (argument == null) {
            throw new NullPointerException(message != null ? message : "Argument '" + name + "' may not be null.");
        }
    }

    /** Throws when the collection is null or holds a null. */
    public static void a(Collection<?> argument, String name) {
        a((Object) argument, name, null);
        for (Object item : argument) {
            a(item, name, "Argument '" + name + "' may not contain null.");
        }
    }
}
