/*
 * Value object pairing an EditingOperation with an affected and a destination page index, both
 * checked in the constructor.
 */
package undo.operation;

import com.pspdfkit.internal.ik_2;
import com.pspdfkit.undo.EditingOperation;

import app.util.CommonUtils;

import text.StringTable;

public final class PageOperation {
    public final EditingOperation operation;
    public final int affectedPageIndex;
    public final int destinationPageIndex;

    public PageOperation(EditingOperation operation, int affectedPageIndex, int destinationPageIndex) {
        // operation goes to ik_2.a with a StringTable message before either index is checked.
        ik_2.a(operation, StringTable.get(1268));
        // Zero passes. (op, 2, -1) fails the second check with a message naming -1, and no field
        // is set on any failure.
        if (affectedPageIndex < 0) {
            throw new IllegalArgumentException(CommonUtils.concatInt("Invalid affected page index ", affectedPageIndex));
        } else if (destinationPageIndex >= 0) {
            this.operation = operation;
            this.affectedPageIndex = affectedPageIndex;
            this.destinationPageIndex = destinationPageIndex;
        } else {
            throw new IllegalArgumentException(CommonUtils.concatInt("Invalid page index destination ", destinationPageIndex));
        }
    }
}
