package undo.operation;

/**
 * Undo and redo access, with listeners for history changes.
 */
public interface UndoHistory {
    void addOnUndoHistoryChangeListener(OnUndoHistoryChangeListener listener);

    boolean canRedo();

    boolean canUndo();

    void redo();

    void removeOnUndoHistoryChangeListener(OnUndoHistoryChangeListener listener);

    void undo();
}
