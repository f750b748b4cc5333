/*
 * Action holding a file name, page index and new-window flag for a jump into a file embedded in
 * the PDF. All three fields take part in equality and hashing; follow-up actions do not.
 */
package app.action;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v_2;
import com.pspdfkit.internal.va_2;

import app.util.CommonUtils;

import text.StringTable;

import java.util.ArrayList;

/**
 * Action jumping to a destination in a specified file inside a PDF document.
 */
public final class GotoEmbeddedAction extends BaseAction {
    public final String fileName;
    public final int pageIndex;
    public final boolean newWindow;

    @Override
    public final ActionType getType() {
        return ActionType.GOTO_EMBEDDED;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof GotoEmbeddedAction)) {
            return false;
        }
        GotoEmbeddedAction other = (GotoEmbeddedAction) o;
        int otherPageIndex = other.pageIndex;
        // The cheap primitive checks run before the string comparison.
        if (this.pageIndex != otherPageIndex) {
            return false;
        }
        if (newWindow != other.newWindow) {
            return false;
        }
        // Null-safe name comparison: two null names are equal, while a null name never equals a
        // non-null one.
        String otherFileName = other.fileName;
        String thisFileName = this.fileName;
        if (thisFileName != null) {
            result = thisFileName.equals(otherFileName);
        } else if (otherFileName != null) {
            result = false;
        }
        return result;
    }

    public GotoEmbeddedAction(String fileName, int pageIndex, boolean newWindow, ArrayList nextActions) {
        super(nextActions);
        this.fileName = fileName;
        this.pageIndex = pageIndex;
        this.newWindow = newWindow;
    }

    @Override
    public final int hashCode() {
        String thisFileName = this.fileName;
        // A 31-multiplier hash over the same three fields that equals compares, e.g. a null name,
        // page 2 and newWindow true give (0 * 31 + 2) * 31 + 1 = 63.
        return ((thisFileName != null ? thisFileName.hashCode() : 0) * 31 + pageIndex) * 31 + (newWindow ? 1 : 0);
    }

    @Override
    public final String toString() {
        return CommonUtils.appendBoolean(va_2.a(v_2.a(StringTable.get(5423)), fileName, '\'', ", pageIndex=").append(pageIndex).append(", newWindow="), newWindow, "}");
    }
}
