package com.pspdfkit.internal;

/** Stand-in for the PDF SDK (no registry here serves it): a base class the viewer extends without adding to it; no member of it is called. */
public class tn_2 {
}
