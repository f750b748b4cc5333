package form.elements;

import androidx.annotation.NonNull;

import annotations.FormWidgetAnnotation;

/** Base class for all checkable button elements such as radio buttons and check boxes. */
public abstract class CheckableButtonElement extends ButtonElement {

    /**
     * The parent must be checkable; RadioButtonElement and CheckBoxElement narrow it to their own
     * type.
     */
    public CheckableButtonElement(@NonNull CheckableButtonFormField parent, @NonNull FormWidgetAnnotation annotation) {
        super(parent, annotation);
    }
}
