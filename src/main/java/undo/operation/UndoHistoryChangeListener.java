package undo.operation;

/**
 * Told when the undo history changes, so undo and redo buttons can follow canUndo and canRedo.
 */
public interface UndoHistoryChangeListener {
    void onUndoHistoryChanged();
}
