/*
 * Push button widget belonging to a PushButtonFormField that reports FormType.PUSHBUTTON and
 * returns its parent typed as the push button field.
 */
package form.elements;

import androidx.annotation.NonNull;

import com.pspdfkit.forms.FormType;

import annotations.FormWidgetAnnotation;

public final class PushButtonElement extends ButtonElement {

    public PushButtonElement(@NonNull PushButtonFormField parent, @NonNull FormWidgetAnnotation annotation) {
        super(parent, annotation);
    }

    @NonNull
    @Override
    public final FormType getFormType() {
        return FormType.PUSHBUTTON;
    }

    @NonNull
    @Override
    public final FormField getFormField() {
        // The cast cannot fail, because the only constructor takes a PushButtonFormField, stored
        // in the final formField.
        return (PushButtonFormField) super.getFormField();
    }
}
