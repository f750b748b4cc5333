/*
 * Groups the filtered rows by the value of the nav doc's index-key template and supplies sticky
 * section headers for them. groups maps each key to its rows in first-seen order, and sections
 * maps each group's first visible position to its key. Both are rebuilt whenever addAll or
 * refreshList runs, and filteredList is then replaced by the groups laid end to end. getHeaderId
 * and getHeaderString look up the section at or before a position, so all rows of one group share
 * a header. filterByHeader shows a single group with headers turned off, and resetFilterByHeader
 * lays every group out again.
 */
package com.prirero.android.adapters.recyclerviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.i18n.TemplateRenderer;
import app.i18n.ViewStyler;
import stickyheader.StickyHeaderAdapter;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jnj.prirero.events.R;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.models.navdoc.DecoratedNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import text.StringTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class GroupedListRecyclerAdapter extends FilterableListRecyclerAdapter<DecoratedNavDoc>
        implements StickyHeaderAdapter<GroupedListRecyclerAdapter.HeaderHolder> {

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView header;

        public HeaderHolder(View itemView) {
            super(itemView);
            header = (TextView) itemView;
        }
    }

    private TreeMap<Integer, String> sections = new TreeMap<>();
    private LinkedHashMap<String, ArrayList<BaseRowInfo>> groups = new LinkedHashMap<>();
    private boolean disableHeaderSections;

    public GroupedListRecyclerAdapter(DecoratedNavDoc navDoc) {
        super(navDoc);
    }

    /**
     * Callers clear groups first, because rows are appended to existing entries. Example: rows
     * r1..r4 with keys A,B,A,C give groups A:[r1,r3], B:[r2], C:[r4], sections {0:A, 2:B, 3:C} and
     * the result r1,r3,r2,r4. For a plain decoration the result is empty and sections keep their
     * old contents.
     */
    private List<BaseRowInfo> buildGroupHeaders(List<BaseRowInfo> refreshList) {
        NavFragment.DecorationType decorationType = getNavDoc().getDecorationType();
        boolean supportsGroups = (decorationType != NavFragment.DecorationType.PlainDecoration);

        int cursor = 0;
        String indexKey = getNavDoc().getIndexKey();
        List<BaseRowInfo> resList = new ArrayList<BaseRowInfo>();

        // sections are only built for grouped decorations
        if (supportsGroups) {
            for (BaseRowInfo rowInfo : refreshList) {
                String indexKeyValue = TemplateRenderer.renderTemplate(rowInfo.rawData, indexKey);
                if (groups.containsKey(indexKeyValue)) {
                    groups.get(indexKeyValue).add(rowInfo);
                } else {
                    ArrayList<BaseRowInfo> currentRowInInsertionQueue = new ArrayList<BaseRowInfo>();
                    currentRowInInsertionQueue.add(rowInfo);
                    groups.put(indexKeyValue, currentRowInInsertionQueue);
                }
            }

            // Cleared so that start positions from an earlier, longer list do not linger.
            sections.clear();

            for (String key : groups.keySet()) {
                sections.put(cursor, key);
                cursor += groups.get(key).size();
                resList.addAll(groups.get(key));
            }
        }

        return resList;
    }

    /**
     * floorKey finds the start of the section that holds the position; the table string is the
     * fallback when no section starts at or before it, for example when sections are empty.
     */
    private String getHeaderString(int headerPosition) {
        Integer key = sections.floorKey(headerPosition);
        if (key == null || sections.get(key) == null) {
            return StringTable.get(919);
        } else {
            return sections.get(key);
        }
    }

    /**
     * Because path returns the child node itself when present, removing border_color changes the
     * cached nav theme directives for every later header too. The text style is applied before the
     * removal.
     */
    private void themeHeaderView(HeaderHolder holder) {
        JsonNode directives = getNavThemeDirectives().path("list");
        JsonNode headerDirective = directives.path("header_view");

        ViewStyler.applyTextStyle("title", holder.header, headerDirective, ContrastModeColor.Foreground1);

        if (headerDirective instanceof ObjectNode) {
            // The header view is styled without a border color
            ((ObjectNode) headerDirective).remove("border_color");
        }

        ViewStyler.applyBackgroundStyle("header_view", holder.itemView, directives, ContrastModeColor.Background2);
    }

    @Override
    public void addAll(List<BaseRowInfo> values) {
        // The parent appends to both lists; the visible rows are then regrouped, so they appear in
        // group order rather than arrival order.
        super.addAll(values);
        // build the header
        groups.clear();
        filteredList = buildGroupHeaders(getVisibleList());
    }

    /**
     * clear empties both row lists, but groups still hold every row, so one group can be shown now
     * and the others restored later. An unknown section name changes nothing.
     */
    public void filterByHeader(String headerSection) {
        if (groups.get(headerSection) != null) {
            disableHeaderSections = true;
            clear();
            filteredList.addAll(groups.get(headerSection));
            notifyDataSetChanged();
        }
    }

    @Override
    public long getHeaderId(int position) {
        // -1 is returned for every row while one group is shown on its own, so all rows share a
        // single header id.
        if (disableHeaderSections) {
            return -1;
        }

        return sections.floorKey(position);
    }

    public Set<String> getSections() {
        return groups.keySet();
    }

    /**
     * Groups are rebuilt only from the values passed in, so getSections reflects the current
     * search and filter result.
     */
    @Override
    public void refreshList(List<BaseRowInfo> values) {
        super.refreshList(values);

        groups.clear();
        filteredList = buildGroupHeaders(values);
    }

    /**
     * Rows come back in the groups' key order, and sections are not rebuilt, so header positions
     * from the last grouping apply again.
     */
    public void resetFilterByHeader() {
        disableHeaderSections = false;
        clear();

        for (String headerSection : groups.keySet()) {
            filteredList.addAll(groups.get(headerSection));
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewHolder, int position) {
        viewHolder.header.setText(getHeaderString(position));
        themeHeaderView(viewHolder);
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_list_nav_group, parent, false);
        return new HeaderHolder(view);
    }
}
