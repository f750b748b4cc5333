/*
 * Action holding a script; equality and hashing use the script text alone.
 */
package app.action;

import com.pspdfkit.annotations.actions.ActionType;

import text.StringTable;

import java.util.ArrayList;

/**
 * Action containing a JavaScript snippet.
 */
public final class JavaScriptAction extends BaseAction {
    public final String script;

    @Override
    public final ActionType getType() {
        return ActionType.JAVASCRIPT;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JavaScriptAction)) {
            return false;
        }
        JavaScriptAction other = (JavaScriptAction) o;
        return script.equals(other.script);
    }

    public JavaScriptAction(String script, ArrayList nextActions) {
        super(nextActions);
        // A null script is replaced by a StringTable entry, so the field is never null, which
        // equals and hashCode rely on when they call methods on it directly.
        this.script = script == null ? StringTable.get(5464) : script;
    }

    @Override
    public final int hashCode() {
        return script.hashCode();
    }
}
