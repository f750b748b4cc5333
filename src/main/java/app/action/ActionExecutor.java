package app.action;

import pdf.DocumentActionListener;

/**
 * Interface for classes that can execute bounded actions.
 */
public interface ActionExecutor {
    void executeAction(BaseAction action);

    void executeAction(BaseAction action, ActionTarget actionTarget);

    void addDocumentActionListener(DocumentActionListener listener);

    void removeDocumentActionListener(DocumentActionListener listener);
}
