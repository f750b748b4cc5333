package com.prirero.android.ui.inflaters;

import app.util.CommonUtils;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import text.StringTable;

import timber.log.Timber;

/**
 * RowInflater used for rows of an unknown type
 */
public class UnknownRowInflater extends EmptyRowInflater {

    @Override
    public View inflateView(int layoutRef, ViewGroup parent) {
        // The layout reference goes to Timber.e, then inflation falls back to the empty-row inflater,
        // so the row still gets a view.
        Timber.e(CommonUtils.concatInt(StringTable.get(883), layoutRef));
        return super.inflateView(layoutRef, parent);
    }

    @Override
    public void setupViews(BaseRowViewHolder viewHolder, BaseRowInfo rowInfo) {
        // getNavDoc() must be non-null here; setup still continues down the empty-row path.
        Timber.e("Unable to setup the row for navDoc: "+getNavDoc() + ", Unknown row type" + getNavDoc().getRowRenderType());
        super.setupViews(viewHolder, rowInfo);
    }
}
