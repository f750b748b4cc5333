package form.elements;

import androidx.annotation.NonNull;

import com.pspdfkit.forms.FormType;

/** Form element of undefined type, without form field and annotation. */
public final class UndefinedElement extends FormElement {

    /**
     * Both formField and annotation stay null for every element of this type.
     */
    protected UndefinedElement() {
        super(null, null);
    }

    @NonNull
    @Override
    public final FormType getFormType() {
        return FormType.UNDEFINED;
    }
}
