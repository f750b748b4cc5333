/*
 * A RowsDataCalculator built with a null argument and no added behaviour.
 */
package app.precalc;

import com.prirero.android.tasks.precalculaterows.RowsDataCalculator;

public final class RowPrecalculator extends RowsDataCalculator {

    protected RowPrecalculator() {
        super(null);
    }
}
