package form.elements;

import androidx.annotation.NonNull;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.jq_2;
import com.pspdfkit.internal.jni.NativeFormChoiceFlags;

import annotations.FormWidgetAnnotation;

/** This class represents an combo box form field element. */
public final class ComboBoxElement extends ChoiceElement {

    public ComboBoxElement(@NonNull ComboBoxFormField parent, @NonNull FormWidgetAnnotation annotation) {
        super(parent, annotation);
    }

    @NonNull
    @Override
    public final FormType getFormType() {
        return FormType.COMBOBOX;
    }

    @NonNull
    @Override
    public final FormField getFormField() {
        return (ComboBoxFormField) super.getFormField();
    }


    @NonNull
    @Override
    public final ChoiceFormField getChoiceFormField() {
        // The same field as getFormField, typed as ChoiceFormField for ChoiceElement.
        return (ComboBoxFormField) super.getFormField();
    }

    /** For an editable combo box (edit flag set), set the custom value.
        Returns true only if the value was changed. */
    public final boolean updateCustomValue(@NonNull String customValue) {
        // Without the EDIT choice flag the value is never written and false is returned.
        boolean editingAllowed = getChoiceFormField().nativeAccess.getChoiceFlags().contains(NativeFormChoiceFlags.EDIT);
        if (!editingAllowed) return false;

        String oldCustomValue = getNativeControl().getCustomValue();
        // When jq_2.a reports the new and old values as matching, nothing is written.
        if (jq_2.a(customValue, oldCustomValue)) return false;

        // Reaching this line means the value is being changed, so the method reports true.
        getNativeControl().setCustomValue(customValue);
        return true;
    }
}
