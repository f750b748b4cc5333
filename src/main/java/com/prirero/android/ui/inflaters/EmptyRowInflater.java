/*
 * Renders a blank spacer row: a plain View with no content whose height is converted from dp to
 * pixels when the row nav doc gives a positive value.
 */
package com.prirero.android.ui.inflaters;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.navdoc.RowNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import app.i18n.AndroidUtils;

public class EmptyRowInflater extends BaseRowInflater {

    @Override
    public View inflateView(int rowId, ViewGroup parent) {
        return new View(parent.getContext());
    }

    @Override
    public void setupViews(BaseRowViewHolder holder, BaseRowInfo rowData) {
        final int heightDp = getNavDoc().getRowHeight();
        // A zero or negative height keeps whatever height the layout params already carry.
        if (heightDp > 0) {
            final float heightPx = AndroidUtils.dpToPx(heightDp);
            holder.itemView.getLayoutParams().height = (int) heightPx;
        }
    }

    @Override
    public RowNavDoc getNavDoc() {
        return (RowNavDoc) super.getNavDoc();
    }
}
