/*
 * Action that carries only follow-up actions and overrides neither equals nor hashCode, so
 * instances compare by identity.
 */
package app.action;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.ArrayList;

/**
 * Action importing data into the document.
 */
public final class ImportDataAction extends BaseAction {
    public ImportDataAction(ArrayList nextActions) {
        super(nextActions);
    }

    @Override
    public final ActionType getType() {
        return ActionType.IMPORT_DATA;
    }
}
