package form.elements;

import java.util.List;

/** A form field that represents check boxes. It can have several form elements. */
public final class CheckBoxFormField extends CheckableButtonFormField {
    @Override
    public final FormElement getFirstElement() {
        // Throws ClassCastException if the first stored element is not a CheckBoxElement.
        return (CheckBoxElement)super.getFirstElement();
    }

    @Override
    public final List<CheckBoxElement> getElements() {
        return (List<CheckBoxElement>)super.getElements();
    }
}
