package com.pspdfkit.internal.jni;

/** Stand-in for the PDF SDK (no registry here serves it): the engine's annotation store. Without the engine,
 * nothing is written back: the annotations keep their own properties.
 */
public class NativeAnnotationManager {
    public void synchronizeAnnotationToBackend(NativeAnnotation annotation, boolean force) {
    }
}
