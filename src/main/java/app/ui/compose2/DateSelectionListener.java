/*
 * Adapts a Material date picker's positive-button click to a Kotlin Function1: the dispatcher
 * given at construction receives the selection object unchanged.
 */
package app.ui.compose2;

import kotlin.jvm.functions.Function1;

public final class DateSelectionListener implements com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener {

    public final Function1 onSelection;

    public DateSelectionListener(app.lambdas.LambdaDispatcher dispatcher) {
        this.onSelection = dispatcher;
    }

    /** Hands the picked date to onSelection. */
    @Override
    public void onPositiveButtonClick(Object selection) {
        this.onSelection.invoke(selection);
    }
}
