package listeners;

import form.elements.FormElement;

/**
 * A listener to customize and monitor when a {@link FormElement} is clicked.
 */
public interface FormElementClickListener {

    /**
     * Event fired when a {@link FormElement} is about to be clicked.
     * You have a chance here to block the click.
     *
     * @param formElement the form element to be clicked
     * @return {@code true}, if the form element can be clicked, {@code false} otherwise
     */
    boolean isFormElementClickable(FormElement formElement);

    /**
     * Event dispatched when a {@link FormElement} is clicked.
     *
     * @param formElement the form element clicked
     * @return true if the click should be interpreted as handled
     */
    boolean onFormElementClicked(FormElement formElement);
}
