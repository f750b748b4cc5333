package form.elements;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.jni.NativeFormOption;

import annotations.FormWidgetAnnotation;
import text.StringTable;

import java.util.ArrayList;
import java.util.List;

/** Abstract class for a base form field element for all form fields of the type <i>choice</i>.
 */
public abstract class ChoiceElement extends FormElement {

    public ChoiceElement(@NonNull ChoiceFormField parent, @NonNull FormWidgetAnnotation annotation) {
        super(parent, annotation);
    }

    /**
     * @return Returns the choice form field associated with this choice form field
     * element.
     */
    @NonNull
    public abstract ChoiceFormField getChoiceFormField();

    /**
     * @return Returns the selected indexes of this choice form field element.
     */
    @NonNull
    public final ArrayList<Integer> getSelectedIndexes2() {
        return getNativeControl().getSelectedIndexes();
    }

    /** @return Returns the options of this choice form field element. The list contains
     * all available options, even the non-selected ones. They are read once and kept
     * in the form field.
     */
    @NonNull public final ArrayList<ChoiceOption> getChoiceOptions() {
        ChoiceFormField field = getChoiceFormField();
        // Locks on the shared field so the options list is built only once, even when several
        // elements of one field ask at the same time.
        synchronized (field) {
            // The list stays null until first use and is never rebuilt, so later changes to the
            // native options are not seen.
            if (field.options == null) {
                final ArrayList<NativeFormOption> nativeFormOptions = field.nativeAccess.getNativeFormControl().getOptions();
                field.options = new ArrayList<>(nativeFormOptions.size());
                for (NativeFormOption nativeOption : nativeFormOptions) {
                    field.options.add(new ChoiceOption(nativeOption));
                }
            }
            // This is the field's own cached list, not a new one. Changing it changes what every
            // element of the field returns.
            return field.options;
        }
    }

    /**
     * Select the options with the given {@code optionIndexes}. Nothing is changed if they
     * are already selected.
     *
     * @param optionIndexes A list with indexes corresponding to the options.
     */
    public final void setSelectedIndexes2(@NonNull List<Integer> optionIndexes) {
        ik_2.a(optionIndexes, StringTable.get(107));
        // List equality depends on order. [2, 0] does not equal [0, 2], so it is passed on even
        // when the same options are already selected.
        if (optionIndexes.equals(getSelectedIndexes2())) {
            return;
        }
        ArrayList<Integer> selectedIndexes;
        // An ArrayList argument goes to the native control as given; any other list type is first
        // put into a new ArrayList.
        if (optionIndexes instanceof ArrayList) {
            selectedIndexes = (ArrayList<Integer>) optionIndexes;
        } else {
            selectedIndexes = new ArrayList<>(optionIndexes);
        }
        getNativeControl().setSelectedIndexes(selectedIndexes);
    }
}
