/*
 * Check box widget of a CheckBoxFormField that reports FormType.CHECKBOX and returns its parent
 * typed as the check box field.
 */
package form.elements;

import com.pspdfkit.forms.FormType;

import annotations.FormWidgetAnnotation;

public final class CheckBoxElement extends CheckableButtonElement {
    public CheckBoxElement(CheckBoxFormField parent, FormWidgetAnnotation annotation) {
        super(parent, annotation);
    }

    @Override
    public final FormType getFormType() {
        return FormType.CHECKBOX;
    }

    @Override
    public final FormField getFormField() {
        // The cast cannot fail, because the only constructor accepts a CheckBoxFormField parent.
        return (CheckBoxFormField)super.getFormField();
    }
}
