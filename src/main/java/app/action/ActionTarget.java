/*
 * Identifies what an action applies to: exactly one of an annotation or a form element, with the
 * constructor leaving the other field null. Equality and hashing use both fields, so two targets
 * match only when they wrap equal objects of the same kind.
 */
package app.action;

import com.pspdfkit.internal.ik_2;

import annotations.Annotation;

import form.elements.FormElement;

import text.StringTable;

import java.util.Objects;

/**
 * Describes target annotation/form field of the action.
 */
public final class ActionTarget {
    public final Annotation annotation;
    public final FormElement formElement;

    public ActionTarget(Annotation annotation) {
        ik_2.a(annotation, "annotation");
        this.annotation = annotation;
        this.formElement = null;
    }

    public ActionTarget(FormElement formElement) {
        ik_2.a(formElement, StringTable.get(5420));
        this.formElement = formElement;
        this.annotation = null;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionTarget)) {
            return false;
        }
        ActionTarget other = (ActionTarget) o;
        Annotation otherAnnotation = other.annotation;
        // Objects.equals treats two nulls as equal, so the unused null field on both sides never
        // blocks a match.
        return !Objects.equals(this.annotation, otherAnnotation) || !Objects.equals(formElement, other.formElement) ? false : result;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(annotation, formElement);
    }
}
