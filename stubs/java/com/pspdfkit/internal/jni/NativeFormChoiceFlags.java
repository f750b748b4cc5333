package com.pspdfkit.internal.jni;

/** Stand-in for the PDF SDK (no registry here serves it): native choice field flags */
public enum NativeFormChoiceFlags {
    EDIT
}
