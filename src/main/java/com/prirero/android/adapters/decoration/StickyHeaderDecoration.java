/*
 * Draws section headers over a blocks list so the header of the topmost visible section stays
 * pinned at the top, and the next header pushes it up as it arrives. onDrawOver walks the visible
 * children and draws one header per run of children sharing a header id. getHeader builds each
 * header view once from the adapter, measures and lays it out against the RecyclerView, and caches
 * it by id. The cache is only added to, so a cached header keeps the data from its first bind.
 */
package com.prirero.android.adapters.decoration;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter;
import com.prirero.android.models.block.BlockCreator;

import java.util.HashMap;
import java.util.Map;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private BlocksListRecyclerAdapter adapter;
    private Map<String, RecyclerView.ViewHolder> cache;

    public StickyHeaderDecoration(BlocksListRecyclerAdapter adapter) {
        this.adapter = adapter;
        this.cache = new HashMap<>();
    }

    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        String id = adapter.getStickyHeader(position).getId();
        if (cache.containsKey(id)) {
            return cache.get(id);
        } else {
            // The view type and the bound data come from the section's header row position.
            int headerPosition = position;
            // Walks back to the nearest row the adapter flags as a sticky header, stopping at 0
            // even if position 0 is not flagged.
            while (headerPosition > 0 && !adapter.isStickyHeader(headerPosition)) {
                headerPosition--;
            }
            int viewType = adapter.getItemViewType(headerPosition);
            BlockCreator.BlockViewHolder holder = adapter.createView(parent, viewType);
            adapter.bindView(holder, headerPosition);

            View header = holder.itemView;

            // Width is fixed to the list's width and height is left unspecified, so the header
            // takes its natural height; the child specs subtract the list's padding and honour the
            // header's layout params.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);

            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(),
                    header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(),
                    header.getLayoutParams().height);

            header.measure(childWidth, childHeight);
            // Laid out at 0,0 so onDrawOver can place it purely by translating the canvas.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

            cache.put(id, holder);
            return holder;
        }
    }

    /**
     * The position argument is the child's index among visible views, not its adapter position, so
     * 0 means the topmost drawn child. That header is clamped to 0 so it stays pinned. If a later
     * visible sticky header's top is less than that header row's height from the top, the negative
     * difference is returned instead: a next header at y 30 with height 50 gives -20, sliding the
     * pinned header up.
     */
    private int getHeaderTop(RecyclerView parent, View child, int position) {
        int top = (int) child.getY();
        if (position == 0) {
            int count = parent.getChildCount();
            for (int i = 1; i < count; i++) {
                int childPosition = parent.getChildAdapterPosition(parent.getChildAt(i));
                if (childPosition == -1) {
                    continue;
                }
                if (adapter.isStickyHeader(childPosition)) {
                    // Push the current header up when the next one reaches it
                    int offset = (int) parent.getChildAt(i).getY() - parent.getChildAt(i).getHeight();
                    if (offset < 0) {
                        return offset;
                    }
                    break;
                }
            }
            return Math.max(0, top);
        } else {
            return top;
        }
    }

    private boolean hasHeader(int position) {
        return adapter.getStickyHeader(position) != null;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        String lastId = null;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            int position = parent.getChildAdapterPosition(child);
            if (position == -1 || !hasHeader(position)) continue;

            String idHeader = adapter.getStickyHeader(position).getId();
            // Consecutive children with the same header id (compared ignoring case) draw a single
            // header, placed by the first of them.
            if (!idHeader.equalsIgnoreCase(lastId)) {
                RecyclerView.ViewHolder vh = getHeader(parent, position);
                View header = vh.itemView;
                c.save();
                int childLeft = child.getLeft();
                int top = getHeaderTop(parent, child, i);
                c.translate(childLeft, top);
                header.setTranslationX(childLeft);
                header.setTranslationY(top);
                header.draw(c);
                c.restore();
                lastId = idHeader;
            }
        }
    }
}
