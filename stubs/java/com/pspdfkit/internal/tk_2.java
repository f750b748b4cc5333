package com.pspdfkit.internal;

import java.util.UUID;

/** Stand-in for the PDF SDK (no registry here serves it): makes the identifiers of new bookmarks and print jobs. */
public final class tk_2 {
    /** A new random identifier. */
    public String a() {
        return UUID.randomUUID().toString();
    }
}
