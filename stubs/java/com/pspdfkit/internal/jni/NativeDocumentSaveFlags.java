package com.pspdfkit.internal.jni;

/** Stand-in for the PDF SDK (no registry here serves it): native save flags */
public enum NativeDocumentSaveFlags {
    
}
