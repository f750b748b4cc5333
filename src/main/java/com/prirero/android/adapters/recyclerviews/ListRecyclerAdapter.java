/*
 * Base list adapter that keeps rows in list and hands view creation, setup, theming and click
 * wiring to the nav doc's BaseRowInflater. Item count and binding read getVisibleList, which
 * subclasses override to show a subset, so list stays the full data set. Theme directives are
 * fetched once from the default theme and cached for every row.
 */
package com.prirero.android.adapters.recyclerviews;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.ui.inflaters.BaseRowInflater;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import java.util.ArrayList;
import java.util.List;

public class ListRecyclerAdapter<ND extends RenderableNavDoc, VH extends BaseRowInflater.BaseRowViewHolder, I extends BaseRowInfo> extends
        RecyclerView.Adapter {

    public interface OnItemClickListener {
        public void onItemClick(BaseRowInfo info);
    }

    protected List<I> list = new ArrayList<I>();

    private JsonNode navThemeDirective;

    protected ND navDoc;

    private OnItemClickListener itemClickListener;

    public ListRecyclerAdapter(ND navDoc) {
        this.navDoc = navDoc;
    }

    /**
     * Appends only; nothing is notified here, so callers decide when to refresh the view.
     */
    public void addAll(List<I> values) {
        this.list.addAll(values);
    }

    public void clear() {
        this.list.clear();
    }

    public List<I> getInitialValues() {
        return this.list;
    }

    @Override
    public int getItemCount() {
        return getVisibleList().size();
    }

    public ND getNavDoc() {
        return navDoc;
    }

    /**
     * Fetched on first use and then cached, so later theme changes are not picked up by this
     * adapter.
     */
    public JsonNode getNavThemeDirectives() {
        if (navThemeDirective == null) {
            navThemeDirective = ThemeHelper.getInstance().getDefaultTheme().getNav(navDoc);
        }

        return navThemeDirective;
    }

    public List<I> getVisibleList() {
        return this.list;
    }

    /**
     * Checks the full list, not the visible one.
     */
    public boolean isEmpty() {
        return this.list.isEmpty();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((VH)holder, position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * The same inflater serves every row, so its directives are set again before each row is set
     * up and themed. A click listener is attached only if one is registered at bind time; rows
     * bound earlier get it once they are rebound.
     */
    public void onBindViewHolder(final VH holder, int position) {
        final I info = getVisibleList().get(position);
        final BaseRowInflater inflater = navDoc.getInflater();
        inflater.setThemeDirectives(getNavThemeDirectives());
        inflater.setupViews(holder, info);
        inflater.themeView(holder, info);

        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(view -> itemClickListener.onItemClick(info));
        }
    }

    /**
     * viewType is ignored; every row comes from the same inflater and theme directives.
     */
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseRowInflater inflater = navDoc.getInflater();
        View childView = inflater.fetchViewForAdapter(parent, getNavThemeDirectives());
        return (VH) inflater.createViewHolder(childView);
    }
}
