package form.elements;

import androidx.annotation.NonNull;

import java.util.List;

/** This class represents a text field in a document form. */
public final class TextFormField extends FormField {

    @NonNull
    @Override
    public final FormElement getFirstElement() {
        return (TextElement) super.getFirstElement();
    }

    @NonNull
    @Override
    public final List<TextElement> getElements() {
        return (List<TextElement>) super.getElements();
    }

    /**
     * The class is final, so only code in this package can call this constructor.
     */
    protected TextFormField() {
        super(0, null);
    }
}
