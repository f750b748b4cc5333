package com.prirero.android.adapters.recyclerviews;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.i18n.ViewStyler;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Modified adapter containing row model data object.
 *
 * @param <VH> RecyclerViewHolder for this adapter.
 * @param <I>  Row data object for this list.
 * @param <ND> Underlying nav data doc for this adapter.
 */
public abstract class RecyclerModelAdapter<ND extends RenderableNavDoc, VH extends RecyclerModelAdapter.ViewHolder, I extends RowInfo> extends RecyclerView.Adapter<VH> {

    public static String IMG = "img";

    protected ND navDoc;

    protected List<I> list = new ArrayList<>();

    public RecyclerModelAdapter() {
    }

    public RecyclerModelAdapter(ND navDoc) {
        this.navDoc = navDoc;
    }

    /**
     * Valid indexes run from 0 to getItemCount(); the row above is refreshed as well, which does
     * nothing when inserting at 0.
     */
    public void addItem(int toIndex, I info) {
        list.add(toIndex, info);
        // Notify RV logic to add item to adapter.
        notifyItemInserted(toIndex);
        // Let previous item in the adapter know that the underlying data has changed.
        notifyPreviousItemChanged(toIndex);
    }

    public I getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns -1 when the list is empty.
     */
    public int getLastPosition() {
        return getItemCount() - 1;
    }

    public JsonNode getNavThemeDirectives() {
        return ThemeHelper.getInstance().getDefaultTheme().getNav(navDoc);
    }

    /**
     * Get row directives based on the row render type and row theme override of the Nav document object
     * as well as the currently assigned theme.
     */
    public JsonNode getRowDirectives() {
        // This dereferences navDoc, so an adapter built with the no-argument constructor needs
        // navDoc set before any row is themed.
        return ThemeHelper.getInstance().getDefaultTheme().getRow(navDoc.getRowRenderType(), getNavThemeDirectives(), navDoc.getRowThemeOverride());
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Use this function whenever an underlying data point in the previous row has changed,
     * and you want it to redraw if possible.
     */
    public void notifyPreviousItemChanged(int position) {
        // For example, position 0 gives -1, so changes to the first row notify nothing extra.
        int lastValidPosition = position - 1;
        if (lastValidPosition >= 0) {
            notifyItemChanged(lastValidPosition);
        }
    }

    @Override
    public abstract void onBindViewHolder(VH holder, int position);

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Replace the item at the given position and notify the change.
     */
    public void replaceItem(I info, int position) {
        // The position must already exist, because set never grows the list.
        list.set(position, info);
        notifyItemChanged(position);
        // Let previous item in the adapter know that the underlying data has changed.
        notifyPreviousItemChanged(position);

    }

    public void setList(List<I> data) {
        // Copies the items into the adapter's own list, so later changes to the caller's list show
        // only after another setList; null data throws after the old items are cleared.
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Styles the row view according to the current theme. Subclasses may override this
     * to style their views differently.
     */
    public void themeView(VH holder, final I info) {
        // Directives are looked up again on every call, from whatever theme is the current
        // default.
        JsonNode rowDirectives = getRowDirectives();
        ViewStyler.applyDefaultBackground(holder.itemView, rowDirectives, ContrastModeColor.Background3);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
