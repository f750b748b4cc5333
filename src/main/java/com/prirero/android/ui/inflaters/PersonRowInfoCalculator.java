/*
 * Adds a rendered position string to the base person row data. PersonRowInflater shows that string
 * in its position view, or hides the view when the string is empty.
 */
package com.prirero.android.ui.inflaters;

import com.prirero.android.ui.inflaters.datacalculator.BaseRowInfoCalculator;
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

public class PersonRowInfoCalculator extends BaseRowInfoCalculator<PersonRowInfo> {

    private static final String POSITION = "position";

    @Override
    public PersonRowInfo createInfoObject() {
        return new PersonRowInfo();
    }

    @Override
    public PersonRowInfo preCalculateRow(RenderValues renderValues) {

        PersonRowInfo row = super.preCalculateRow(renderValues);

        row.position = renderString(renderValues, StringTable.get(6640));

        return row;
    }

}
