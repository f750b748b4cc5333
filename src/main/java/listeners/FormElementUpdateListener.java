package listeners;

import form.elements.FormElement;

/**
 * A listener that will monitor updates to any form element in a document.
 * To register this listener use FormElementListenerRegistry#addOnFormElementUpdatedListener(FormElementUpdateListener)
 */
public interface FormElementUpdateListener {

    /**
     * Called when any form element changes in the document.
     * @param element the form element that got updated.
     */
    void onFormElementUpdated(FormElement element);
}
