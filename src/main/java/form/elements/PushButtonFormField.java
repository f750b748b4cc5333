package form.elements;

import androidx.annotation.NonNull;

import java.util.List;

/** This class represents a form field of push buttons. */
public final class PushButtonFormField extends ButtonFormField {

    /** Get the first element of this form field. */
    @NonNull
    @Override
    public final FormElement getFirstElement() {
        // Throws ClassCastException if the first stored element is not a PushButtonElement.
        return (PushButtonElement) super.getFirstElement();
    }

    /** Get all form elements that are owned by this form field. There might be several if
     * multiple annotations share the same field. */
    @NonNull
    @Override
    public final List<PushButtonElement> getElements() {
        // Unchecked cast over the same list; elements are only type-checked when read.
        return (List<PushButtonElement>) super.getElements();
    }
}
