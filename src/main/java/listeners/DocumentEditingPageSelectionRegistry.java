package listeners;

/**
 * Allows to register listeners to page selection events
 */
public interface DocumentEditingPageSelectionRegistry {

    /**
     * Adds a page selection change listener to the controller.
     * @param listener A listener that will be notified of page selection changes.
     */
    void addOnDocumentEditingPageSelectionChangeListener(DocumentEditingPageSelectionListener listener);

    /**
     * Removes the specified listener from the controller.
     * @param listener The listener to remove.
     */
    void removeOnDocumentEditingPageSelectionChangeListener(DocumentEditingPageSelectionListener listener);
}
