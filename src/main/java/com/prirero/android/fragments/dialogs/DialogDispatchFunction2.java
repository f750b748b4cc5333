/*
 * Packs a Compose content call and its captured arguments into a two-argument Kotlin function.
 * invoke receives the composer and the change flags and forwards them, with the stored values, to
 * one of four static content methods chosen by kind. Three constructors fill the same fields, and
 * receiver, argument and function are typed loosely so that one class can hold the differing
 * argument types of each target.
 */
package com.prirero.android.fragments.dialogs;

import com.prirero.android.ui.diagnostics.DiagnosticsActivity;
import com.prirero.android.ui.diagnostics.DiagnosticsRow;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

public final class DialogDispatchFunction2 implements Function2 {

    // Selects which target the call is dispatched to.
    public final int kind;

    public final Object receiver;

    /**
     * Passed to the target alongside flags; this class never reads or changes either one.
     */
    public final int intValue;

    public final Function function;

    /**
     * Holds a String for kind 0, a DiagnosticsRow for kinds 1 and 2 and a Function3 for the rest;
     * invoke casts it to match.
     */
    public final Object argument;

    public final int flags;

    /**
     * The caller chooses the kind; invoke casts the row to CheckableRow for kind 1 and to
     * ClickableRow for kind 2, so the row must match the chosen kind.
     */
    public DialogDispatchFunction2(DiagnosticsActivity activity, DiagnosticsRow row, Function1 function1, int intValue, int flags, int kind) {
        this.kind = kind;
        this.receiver = activity;
        this.argument = row;
        this.function = function1;
        this.intValue = intValue;
        this.flags = flags;
    }

    /**
     * Always builds kind 3, which invoke sends to scaffoldContent; here function0 is stored in
     * function and function3 in argument.
     */
    public DialogDispatchFunction2(DiagnosticsActivity activity, Function0 function0, Function3 function3, int intValue, int flags) {
        this.kind = 3;
        this.receiver = activity;
        this.function = function0;
        this.argument = function3;
        this.intValue = intValue;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        Object receiver = this.receiver;
        int flags = this.flags;
        Object argument = this.argument;
        Function function = this.function;
        int intValue = this.intValue;
        // composer and changed arrive untyped through Function2 and are cast to Composer and Integer
        // for every kind. intValue and flags pass through unchanged.
        switch (kind) {
            case 0:
                return FilePickerDialog.dialogContent((FilePickerDialog) receiver, intValue, (String) argument, (Function0) function, flags, (Composer) composer, (Integer) changed);
            case 1:
                return DiagnosticsActivity.checkableRowContent((DiagnosticsActivity) receiver, (DiagnosticsRow.CheckableRow) argument, (Function1) function, intValue, flags, (Composer) composer, (Integer) changed);
            case 2:
                return DiagnosticsActivity.clickableRowContent((DiagnosticsActivity) receiver, (DiagnosticsRow.ClickableRow) argument, (Function1) function, intValue, flags, (Composer) composer, (Integer) changed);
            // Every kind other than 0, 1 and 2 lands here, so the kind-3 instances from the second
            // constructor rely on this default branch.
            default:
                return DiagnosticsActivity.scaffoldContent((DiagnosticsActivity) receiver, (Function0) function, (Function3) argument, intValue, flags, (Composer) composer, (Integer) changed);
        }
    }

    /**
     * Always builds kind 0, the only kind that casts receiver to FilePickerDialog.
     */
    public DialogDispatchFunction2(FilePickerDialog filePickerDialog, int intValue, String str, Function0 function0, int flags) {
        this.kind = 0;
        this.receiver = filePickerDialog;
        this.intValue = intValue;
        this.argument = str;
        this.function = function0;
        this.flags = flags;
    }
}
