/*
 * Base for actions that point at one annotation by its object number. Follow-up actions stay out
 * of equality and hashing, and subclasses extend both with their own fields.
 */
package app.action;

import pdf.Document;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * Base class for all actions which carry the object number of a screen annotation.
 */
public abstract class AnnotationTargetAction extends BaseAction {
    public final int annotationObjectNumber;

    public AnnotationTargetAction(int annotationObjectNumber, ArrayList nextActions) {
        super(nextActions);
        this.annotationObjectNumber = annotationObjectNumber;
    }

    public final Maybe firstAnnotation(Document document) {
        // Requests just this object number from the annotation provider. The returned list is
        // flattened through ValueConverter kind 0, which passes it through unchanged, and the
        // first annotation is emitted; when none is found the Maybe completes empty.
        return document.getAnnotationProvider().getAnnotationsAsync(Collections.singletonList(Integer.valueOf(annotationObjectNumber))).flatMapIterable(new ValueConverter(0)).firstElement();
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnnotationTargetAction)) {
            return false;
        }
        AnnotationTargetAction other = (AnnotationTargetAction) o;
        return annotationObjectNumber != other.annotationObjectNumber ? false : result;
    }

    @Override
    public int hashCode() {
        return Objects.hash(annotationObjectNumber);
    }
}
