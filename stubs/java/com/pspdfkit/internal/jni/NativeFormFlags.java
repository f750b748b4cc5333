package com.pspdfkit.internal.jni;

/** Stand-in for the PDF SDK (no registry here serves it): native form flags */
public enum NativeFormFlags {
    READONLY
}
