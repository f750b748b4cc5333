package listeners;

import form.elements.FormElement;

/**
 * Listener used to monitor form elements deselection
 */
public interface FormElementDeselectListener {

    /**
     * Fired when a form element is deselected
     *
     * @param formElement the form element just deselected
     * @param animated <code>true</code> if the form element is deselected with an animation,
     *                 <code>false</code> otherwise
     */
    void onFormElementDeselected(FormElement formElement, boolean animated);
}
