package com.prirero.android.ui.inflaters;

import app.util.CommonUtils;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import text.StringTable;

import timber.log.d_2;

/**
 * RowInflater used for rows of an unknown type
 */
public class UnknownRowInflater extends EmptyRowInflater {

    @Override
    public View inflateView(int layoutRef, ViewGroup parent) {
        // The layout reference goes to d_2.b, then inflation falls back to the empty-row inflater,
        // so the row still gets a view.
        d_2.b(CommonUtils.concatInt(StringTable.get(883), layoutRef));
        return super.inflateView(layoutRef, parent);
    }

    @Override
    public void setupViews(BaseRowViewHolder viewHolder, BaseRowInfo rowInfo) {
        // getNavDoc() must be non-null here; setup still continues down the empty-row path.
        d_2.b("Unable to setup the row for navDoc: "+getNavDoc() + ", Unknown row type" + getNavDoc().getRowRenderType());
        super.setupViews(viewHolder, rowInfo);
    }
}
