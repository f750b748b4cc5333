package listeners;

import form.elements.FormElement;

/**
 * A listener for customizing and monitoring {@link FormElement}s selection
 */
public interface FormElementSelectionListener {

    /**
     * Event fired when an form element is about to be selected.
     * You have a chance here to block the selection.
     *
     * @param formElement the form element to be selected
     * @return {@code true}, if the form element can be selected, {@code false} otherwise
     */
    boolean onPrepareFormElementSelection(FormElement formElement);

    /**
     * Event fired when an form element is selected.
     *
     * @param formElement the form element just selected
     */
    void onFormElementSelected(FormElement formElement);
}
