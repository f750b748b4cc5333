package com.prirero.android.ui.inflaters.datacalculator;

import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

/**
 * Turns a row's raw data into its row info object, using the templates of the nav doc given to init
 *
 * @param <I> type of InfoObject
 */
public interface RowInfoCalculator<I extends RowInfo> {

    void init(RenderableNavDoc doc, RowRenderType rowRenderType);

    I preCalculateRow(RenderValues rawData);
}
