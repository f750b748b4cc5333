package listeners;

import com.pspdfkit.datastructures.TextSelection;

/**
 * Listen to a text selection change
 */
public interface TextSelectionListener {
    /**
     * Event fired when a text selection is about to change and be replaced with a new selection.
     * You have a chance here to block the selection change.
     *
     * @param previousSelection the current selection
     * @param newSelection the selection to change to
     *
     * @return {@code true} if the selection can change, {@code false} otherwise
     */
    boolean onBeforeTextSelectionChange(TextSelection previousSelection, TextSelection newSelection);

    /**
     * Event fired when a text selection has changed and it has been replaced with the new given one.
     *
     * @param previousSelection the previously selected text
     * @param newSelection the new selection
     */
    void onAfterTextSelectionChange(TextSelection previousSelection, TextSelection newSelection);
}
