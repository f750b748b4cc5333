/*
 * Root of the action hierarchy: each action reports its ActionType and carries follow-up actions,
 * an empty list when built with the no-argument constructor.
 */
package app.action;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.Collections;
import java.util.List;

/**
 * Base class for all bounded actions.
 */
public abstract class BaseAction {
    public final List nextActions;

    public abstract ActionType getType();

    public BaseAction(List nextActions) {
        this.nextActions = nextActions;
    }

    public BaseAction() {
        nextActions = Collections.emptyList();
    }
}
