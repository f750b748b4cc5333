/*
 * Combo box field built from a NativeFormField that narrows the first-element and element-list
 * getters of FormField to combo box elements.
 */
package form.elements;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

/** This class represents a combo box field in a document form. */
public final class ComboBoxFormField extends ChoiceFormField {

    public ComboBoxFormField(NativeFormField nativeField) {
        super(nativeField);
    }

    @NonNull
    @Override
    public final FormElement getFirstElement() {
        // The base getter throws IllegalStateException when there are no elements, so this never
        // returns null.
        return (ComboBoxElement) super.getFirstElement();
    }

    @NonNull
    @Override
    public final List<ComboBoxElement> getElements() {
        // Yields an empty list when no elements were assigned.
        return (List<ComboBoxElement>) super.getElements();
    }
}
