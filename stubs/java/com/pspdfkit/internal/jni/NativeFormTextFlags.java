package com.pspdfkit.internal.jni;

/** Stand-in for the PDF SDK (no registry here serves it): native text field flags */
public enum NativeFormTextFlags {
    MULTI_LINE
}
