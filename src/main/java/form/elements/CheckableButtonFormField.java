package form.elements;

import androidx.annotation.NonNull;

import java.util.List;

/** Base class for checkable button form fields such as radio buttons and check boxes. */
public abstract class CheckableButtonFormField extends ButtonFormField {
    @NonNull
    @Override
    public List<? extends CheckableButtonElement> getElements() {
        // Unchecked cast; subclasses narrow the element type further to radio button or check box
        // elements.
        return (List<? extends CheckableButtonElement>)super.getElements();
    }
}
