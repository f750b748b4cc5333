package form.elements;

import java.util.List;

/** A form field that represents radio buttons. It can have several form elements. */
public final class RadioButtonFormField extends CheckableButtonFormField {
    @Override
    public final FormElement getFirstElement() {
        // Throws ClassCastException if the first stored element is not a RadioButtonElement.
        return (RadioButtonElement)super.getFirstElement();
    }

    @Override
    public final List<RadioButtonElement> getElements() {
        return (List<RadioButtonElement>)super.getElements();
    }
}
