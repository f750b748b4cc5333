/*
 * Adds spacing around elevated (card) items in a blocks list, asking the adapter which positions
 * are elevated. Grids and staggered grids share one formula that splits the margin across columns.
 * Linear lists get a margin on every outer side, but only the first item gets the leading one, so
 * neighbouring items are separated by a single margin.
 */
package com.prirero.android.adapters.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.card.MaterialCardView;
import com.jnj.prirero.events.R;
import com.prirero.android.PrireRoApplication;
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter;

public class CardMarginDecoration extends RecyclerView.ItemDecoration {
    private BlocksListRecyclerAdapter adapter;
    private int cardMargin;

    public CardMarginDecoration(BlocksListRecyclerAdapter adapter) {
        cardMargin = (int) PrireRoApplication.instance.getResources().getDimension(R.dimen.default_grid_spacing);
        this.adapter = adapter;
    }

    /**
     * Splits the margin so every gap between columns and at both outer edges is cardMargin wide.
     * With cardMargin 12 and 3 spans, column 0 gets left 12 and right 4, column 1 gets 8 and 8,
     * and column 2 gets 4 and 12, so each inner gap is 4+8=12.
     */
    private void getGridItemOffsets(Rect outRect, int position, int column, int spanCount) {
        // Split the side margins across the columns
        outRect.left = cardMargin * (spanCount - column) / spanCount;
        outRect.right = cardMargin * (column + 1) / spanCount;
        // Only the first row gets a top margin; later rows are spaced by the previous row's bottom
        // margin.
        if (position < spanCount) { // top edge
            outRect.top = cardMargin;
        }
        // item bottom margins
        outRect.bottom = cardMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        final int position = parent.getChildAdapterPosition(view);

        // A view with no adapter position (-1) gets margins unless it is a card view; a bound item
        // gets margins only when the adapter marks it elevated.
        if (position == -1) {
            if (view instanceof MaterialCardView) {
                return;
            }
        } else if (!adapter.isElevated(position)) {
            return;
        }

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int column = position % spanCount; // item column

            getGridItemOffsets(outRect, position, column, spanCount);

        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

            // -1 when the item has no span yet
            int column = layoutParams.getSpanIndex();
            getGridItemOffsets(outRect, position, column, spanCount);

        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {

            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            int orientation = layoutManager.getOrientation();

            if (orientation == LinearLayoutManager.HORIZONTAL) {

                // Horizontal lists: each item gets a right margin and only the first gets a left
                // one, so neighbours are one margin apart.
                outRect.top = outRect.bottom = cardMargin;

                //Margins on sides
                if (position == 0) {
                    outRect.left = cardMargin;
                }
                outRect.right = cardMargin;

            } else {
                //Margins on sides
                outRect.left = outRect.right = cardMargin;

                //Margin on top
                if (position == 0) {
                    outRect.top = cardMargin;
                }

                //Margin on bottom
                outRect.bottom = cardMargin;
            }
        }
    }
}
