package form.elements;

import androidx.annotation.NonNull;

import annotations.FormWidgetAnnotation;

/** Base class for all button form elements. */
public abstract class ButtonElement extends FormElement {

    /**
     * The parent must be a ButtonFormField; subclasses narrow it to their own field type.
     */
    public ButtonElement(@NonNull ButtonFormField parent, @NonNull FormWidgetAnnotation annotation) {
        super(parent, annotation);
    }
}
