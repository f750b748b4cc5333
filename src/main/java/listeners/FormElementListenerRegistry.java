package listeners;

/**
 * Allows to register listeners to form element events
 */
public interface FormElementListenerRegistry {

    /**
     * Adds the form element updated listener. See {@link FormElementUpdateListener} for more details.
     * @param listener The {@link FormElementUpdateListener} that will monitor updates to a form element.
     */
    void addOnFormElementUpdatedListener(FormElementUpdateListener listener);

    /**
     * Adds a form element view updated listener. See {@link TopicBlock} for more details.
     * @param listener The {@link TopicBlock} that will monitor if the form element's view is updated.
     */
    void addOnFormElementViewUpdatedListener(TopicBlock listener);

    /**
     * Adds the form element editing mode listener. See {@link FormElementEditingModeListener} for more details.
     * @param listener The {@link FormElementEditingModeListener} that will monitor updates to form element editing mode.
     */
    void addOnFormElementEditingModeChangeListener(FormElementEditingModeListener listener);

    /**
     * Removes the form element update listener. See {@link FormElementUpdateListener} for more details.
     * @param listener The {@link FormElementUpdateListener} that will stop monitoring updates to a form element.
     */
    void removeOnFormElementUpdatedListener(FormElementUpdateListener listener);

    /**
     * Removes the form element view update listener. See {@link TopicBlock} for more details.
     * @param listener The {@link TopicBlock} that will stop monitoring if a form element's view is updated.
     */
    void removeOnFormElementViewUpdatedListener(TopicBlock listener);

    /**
     * Removes the form element editing mode listener. See {@link FormElementEditingModeListener} for more details.
     * @param listener The {@link FormElementEditingModeListener} that will stop monitoring updates to form element editing mode.
     */
    void removeOnFormElementEditingModeChangeListener(FormElementEditingModeListener listener);

}
