package com.pspdfkit.internal.jni;

/** Stand-in for the PDF SDK (no registry here serves it): native annotation types */
public enum NativeAnnotationType {
    
}
