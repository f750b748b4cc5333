package com.pspdfkit.internal;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/** Stand-in for the PDF SDK (no registry here serves it): a document's annotation provider, which keeps the
 * annotations added to its pages in memory.
 */
public class dd_2 {
    private final List<Annotation> annotations = new ArrayList<>();
    private boolean unsavedChanges;

    public synchronized void addAnnotationToPage(Annotation annotation) {
        ik_2.a(annotation, "annotation");
        if (!annotations.contains(annotation)) {
            annotations.add(annotation);
            unsavedChanges = true;
        }
    }

    public synchronized List<Annotation> getAllAnnotationsOfType(EnumSet<AnnotationType> types) {
        List<Annotation> result = new ArrayList<>();
        for (Annotation annotation : annotations) {
            if (types.contains(annotation.getType())) {
                result.add(annotation);
            }
        }
        return result;
    }

    public synchronized boolean hasUnsavedChanges() {
        return unsavedChanges;
    }
}
