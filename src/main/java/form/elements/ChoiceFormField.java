package form.elements;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.ArrayList;

/**
 * Abstract class that represents a choice form field. Acts as a base class
 * for all form fields of the type <i>choice</i>
 */
public abstract class ChoiceFormField extends FormField {
    /** Choice options, filled on first request by {@link ChoiceElement#getChoiceOptions()}. */
    public ArrayList<ChoiceOption> options;

    /**
     * Fields built this way all share index 0, so equality rests on the fully qualified name
     * alone.
     */
    protected ChoiceFormField(NativeFormField nativeField) {
        super(0, nativeField);
    }
}
