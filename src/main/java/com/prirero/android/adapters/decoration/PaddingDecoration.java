/*
 * Pads the outer edge of a list or grid as a whole rather than the gaps between items. Only items
 * in the first or last row or column get offsets, and the last row also gets
 * additionalPaddingAfterLast. Grid, staggered grid and linear layouts are handled in separate
 * branches, each reading the item count from the RecyclerView's adapter.
 */
package com.prirero.android.adapters.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class PaddingDecoration extends RecyclerView.ItemDecoration {
    private int horizontalPadding;
    private int verticalPadding;
    private int additionalPaddingAfterLast;

    public PaddingDecoration(int horizontalPadding, int verticalPadding, int additionalPaddingAfterLast) {
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.additionalPaddingAfterLast = additionalPaddingAfterLast;
    }

    /**
     * Sides go only to the first and last columns, and top only to the first row.
     */
    private void getGridItemOffsets(Rect outRect, int position, int column, int spanCount, int itemCount) {

        if (position < spanCount) { // top edge
            outRect.top = verticalPadding;
        }
        // bottom edge
        if (position >= itemCount - 1 - (itemCount - 1) % spanCount) {
            // Reached for positions in the last row: with 10 items and 3 spans, (10-1)%3 is 0, so
            // the threshold is 9 and only position 9 gets bottom padding; with 9 items the
            // threshold is 8-2=6, covering positions 6 to 8.
            outRect.bottom = verticalPadding + additionalPaddingAfterLast;
        }

        //Sides
        if (column == 0) {
            outRect.left = horizontalPadding;
        }
        // In a staggered grid the column is the span index, so an item with no span yet (-1) gets
        // neither side padding.
        if (column == spanCount - 1) {
            outRect.right = horizontalPadding;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        final int position = parent.getChildAdapterPosition(view);

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int column = position % spanCount; // item column

            getGridItemOffsets(outRect, position, column, spanCount, parent.getAdapter().getItemCount());

        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

            // -1 when the item has no span yet
            int column = layoutParams.getSpanIndex();
            getGridItemOffsets(outRect, position, column, spanCount, parent.getAdapter().getItemCount());

        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {

            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            int orientation = layoutManager.getOrientation();

            if (orientation == LinearLayoutManager.HORIZONTAL) {
                //Margins on sides
                if (position == 0) {
                    outRect.left = horizontalPadding;
                }
                // Horizontal lists pad only the first item's left side and the last item's right
                // side.
                if (position == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = horizontalPadding;
                }

            } else {

                //Margin on top
                if (position == 0) {
                    outRect.top = verticalPadding;
                }

                //Margin on bottom
                if (position == parent.getAdapter().getItemCount() - 1) {
                    // The last item also carries the extra space: vertical padding 16 and
                    // additionalPaddingAfterLast 48 give a bottom offset of 64.
                    outRect.bottom = verticalPadding + additionalPaddingAfterLast;
                }
            }

            //Left, right
            if (orientation != LinearLayoutManager.HORIZONTAL) {
                // Every item in a vertical list touches both edges, so each one gets both side
                // paddings.
                outRect.right = outRect.left = horizontalPadding;
            }
        }
    }
}
