package com.prirero.android.ui.inflaters.datacalculator;

import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

import timber.log.Timber;

/**
 * Used when no row type matches
 */
public class UnknownRowInfoCalculator implements RowInfoCalculator {

    @Override
    public void init(RenderableNavDoc doc, RowRenderType rowRenderType) {
        // nothing to do
    }

    /**
     * Raw-type calculator: it returns a bare BaseRowInfo with no rendered fields, since init
     * stores no templates.
     */
    @Override
    public BaseRowInfo preCalculateRow(RenderValues rawData) {
        // The raw data's string form is passed to Timber.e; no value of it goes into the row.
        Timber.e(new StringBuilder(StringTable.get(1082)).append(rawData).toString());
        return new BaseRowInfo();
    }

}
