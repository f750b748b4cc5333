package app.ui.compose2;

import kotlin.jvm.functions.Function1;

public final class DateSelectionListener implements com.google.android.material.datepicker.v_2 {

    public final Function1 onSelection;

    /**
     * The dispatcher is stored as the onSelection Function1, and nothing else is kept.
     */
    public DateSelectionListener(app.lambdas.LambdaDispatcher dispatcher) {
        this.onSelection = dispatcher;
    }
}
