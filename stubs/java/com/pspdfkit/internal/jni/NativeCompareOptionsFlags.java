package com.pspdfkit.internal.jni;

/** Stand-in for the PDF SDK (no registry here serves it): native search compare flags */
public enum NativeCompareOptionsFlags {
    
}
