/*
 * Radio button widget of a RadioButtonFormField that reports FormType.RADIOBUTTON and returns its
 * parent typed as the radio field.
 */
package form.elements;

import com.pspdfkit.forms.FormType;

import annotations.FormWidgetAnnotation;

public final class RadioButtonElement extends CheckableButtonElement {
    public RadioButtonElement(RadioButtonFormField parent, FormWidgetAnnotation annotation) {
        super(parent, annotation);
    }

    @Override
    public final FormType getFormType() {
        return FormType.RADIOBUTTON;
    }

    @Override
    public final FormField getFormField() {
        // The cast is safe, because the constructor accepts only a RadioButtonFormField parent.
        return (RadioButtonFormField)super.getFormField();
    }
}
