/*
 * Draws separators between items of a blocks list as configured by a ListDivider, skipping items
 * the adapter reports as elevated. getItemOffsets reserves dividerSize pixels after each item
 * except the last item or row, and onDraw paints the drawable into the gap below each eligible
 * child. dividerSize is stored in a field during getItemOffsets, so drawing uses the value from
 * the latest offset pass. The drawable is created only when the divider type matches a
 * string-table value in the constructor.
 */
package com.prirero.android.adapters.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.card.MaterialCardView;
import com.jnj.prirero.events.R;
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.navdoc.BlocksListNavDoc;

import text.StringTable;

import app.i18n.AndroidUtils;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable drawable;
    private BlocksListNavDoc.ListDivider listDivider;
    private int dividerSize;
    private BlocksListRecyclerAdapter adapter;

    public DividerDecoration(BlocksListRecyclerAdapter adapter, BlocksListNavDoc.ListDivider listDivider) {
        this.adapter = adapter;
        this.listDivider = listDivider;
        String type = listDivider.getType();
        // Only this divider type gets a drawable; its colour comes from
        // ThemeHelper.parseColorOrDefault, given the line separator colour resource and the
        // configured colour.
        if (StringTable.get(2820).equals(type)) {
            drawable = new ColorDrawable(ThemeHelper.getInstance().parseColorOrDefault(R.color.line_separator, listDivider.getColor()));
        }
    }

    /**
     * Gives a bottom gap to every position below itemCount - spanCount: with 9 items and 3 spans,
     * positions 0 to 5 get it and the last row, positions 6 to 8, gets none.
     */
    private void getGridItemOffsets(Rect outRect, int position, int spanCount, int itemCount) {
        // item bottom margins, skipped for the last row
        if (position < (itemCount - spanCount)) {
            outRect.bottom = dividerSize;
        }
    }

    /**
     * Unbound views (position -1) get a divider unless they are cards; bound positions get one
     * unless the adapter marks them elevated, and every bound position qualifies when there is no
     * adapter.
     */
    private boolean shouldAddDivider(View view, int position) {
        if (position == -1) {
            if (!(view instanceof MaterialCardView)) {
                return true;
            } else {
                return false;
            }
        } else if (adapter != null && adapter.isElevated(position)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (listDivider == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (!shouldAddDivider(view, position)) {
            return;
        }
        // A size of 1 is kept as a single pixel instead of being scaled; other sizes pass through
        // AndroidUtils.dpToPx.
        if (listDivider.getSize() == 1) {
            dividerSize = 1;
        } else {
            dividerSize = (int) AndroidUtils.dpToPx(listDivider.getSize());
        }

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            getGridItemOffsets(outRect, position, spanCount, parent.getAdapter().getItemCount());

        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            getGridItemOffsets(outRect, position, spanCount, parent.getAdapter().getItemCount());

        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Horizontal lists put the gap on the right and vertical ones at the bottom; the
                // last item gets none, so no gap trails the list.
                if (position < (parent.getAdapter().getItemCount() - 1)) { // skip last
                    outRect.right = dividerSize;
                }
            } else {
                if (position < (parent.getAdapter().getItemCount() - 1)) { // skip last
                    outRect.bottom = dividerSize;
                }
            }
        }
    }

    /**
     * Paints one divider per visible, eligible child across the parent's padded width. Each
     * divider starts just below the child's bottom margin and is dividerSize tall, matching the
     * bottom gap reserved in getItemOffsets.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            int position = parent.getChildAdapterPosition(child);
            if (!shouldAddDivider(child, position)) {
                continue;
            }

            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(c);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (listDivider == null) {
            return;
        }
        // Only the "line" type is painted; any other type still has its gap reserved by
        // getItemOffsets but nothing is drawn in it.
        if ("line".equals(listDivider.getType())) {
            drawHorizontal(c, parent);
        } else {
            super.onDraw(c, parent);
        }
    }
}
