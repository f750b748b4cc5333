/*
 * Action holding a file name and page index for a jump into another PDF file. Equality and hashing
 * cover exactly these two fields, and Objects.equals lets the name be null.
 */
package app.action;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v_2;
import com.pspdfkit.internal.va_2;

import app.util.CommonUtils;

import text.StringTable;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Action jumping to a page in another PDF file.
 */
public final class GotoRemoteAction extends BaseAction {
    public final String fileName;
    public final int pageIndex;

    @Override
    public final ActionType getType() {
        return ActionType.GOTO_REMOTE;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof GotoRemoteAction)) {
            return false;
        }
        GotoRemoteAction other = (GotoRemoteAction) o;
        int otherPageIndex = other.pageIndex;
        return this.pageIndex != otherPageIndex || !Objects.equals(fileName, other.fileName) ? false : result;
    }

    public GotoRemoteAction(String fileName, int pageIndex, ArrayList nextActions) {
        super(nextActions);
        this.fileName = fileName;
        this.pageIndex = pageIndex;
    }

    @Override
    public final int hashCode() {
        // Objects.hash folds the array as 31 * running + element hash, starting from 1, so a null
        // name with page 0 gives (31 * 1 + 0) * 31 + 0 = 961; the element order here fixes the
        // value.
        Object[] values = new Object[2];
        Integer boxedPageIndex = pageIndex;
        values[0] = fileName;
        values[1] = boxedPageIndex;
        return Objects.hash(values);
    }

    @Override
    public final String toString() {
        return CommonUtils.appendInt(va_2.a(v_2.a(StringTable.get(5433)), fileName, '\'', ", pageIndex="), pageIndex, "");
    }
}
