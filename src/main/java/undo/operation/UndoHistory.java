/*
 * Undo/redo contract with availability checks and add/remove for history change listeners.
 */
package undo.operation;

public interface UndoHistory {
    void addOnUndoHistoryChangeListener(UndoHistoryChangeListener listener);

    boolean canRedo();

    boolean canUndo();

    void redo();

    void removeOnUndoHistoryChangeListener(UndoHistoryChangeListener listener);

    void undo();
}
