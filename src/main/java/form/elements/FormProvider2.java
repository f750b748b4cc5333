package form.elements;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A form provider that also looks fields and elements up by name and gives the tab order.
 */
public interface FormProvider2 extends FormProvider {
    /** The form elements in tab order. */
    @NonNull
    List<? extends FormElement> getTabOrder();

    @Nullable
    FormField getFormFieldWithFullyQualifiedName(@NonNull String name);

    @Nullable
    FormElement getFormElementWithName(@NonNull String name);
}
