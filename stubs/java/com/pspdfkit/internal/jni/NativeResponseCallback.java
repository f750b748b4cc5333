package com.pspdfkit.internal.jni;

/** Stand-in for the PDF SDK (no registry here serves it): the engine's callback for a network response. */
public abstract class NativeResponseCallback {
}
