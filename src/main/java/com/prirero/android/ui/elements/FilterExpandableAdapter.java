/*
 * Backs an expandable filter list where each group is a Filter and each child is one of its choice
 * names, and tracks which children are checked. Checks live in checkedPositions, a map from group
 * position to a set of child positions; setClicked edits it according to the choice mode, the
 * clear paths empty it, and every change calls notifyDataSetChanged so getChildView redraws check
 * marks from the map. Group rows carry a clear control whose listener receives this adapter and
 * the group position.
 */
package com.prirero.android.ui.elements;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.NullNode;
import com.jnj.prirero.events.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.models.Filter;
import com.prirero.android.patched.ArrayMap;
import com.prirero.android.utils.Logger2;

import text.StringTable;

import app.services.AppContainer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.i18n.ViewStyler;

import listeners.OcrScannerTabState;

public class FilterExpandableAdapter extends BaseExpandableListAdapter {
    private static final String TAG = FilterExpandableAdapter.class.getSimpleName();
    private final ContrastModeHelper contrastModeHelper = AppContainer.contrastModeHelperProvider();

    private LayoutInflater inflater;
    private List<Filter> filters;
    /**
     * Group position to checked child positions. A group missing from the map and a group with an
     * empty set both render all children unchecked.
     */
    private ArrayMap<Integer, HashSet<Integer>> checkedPositions;

    private static final int CHOICE_MODE_NONE = 0;
    private static final int CHOICE_MODE_SINGLE_PER_GROUP = 1;
    private static final int CHOICE_MODE_MULTIPLE = 2;
    private static final int CHOICE_MODE_MULTIPLE_MODAL = 3;
    private static final int CHOICE_MODE_SINGLE_ABSOLUTE = 10000 + 1;

    /**
     * Starts as CHOICE_MODE_MULTIPLE, but every constructor path assigns it again.
     */
    private int choiceMode = CHOICE_MODE_MULTIPLE;

    public FilterExpandableAdapter(Context context, List<Filter> filters, int choiceMode) {
        this(context, filters, choiceMode, null);
    }

    public FilterExpandableAdapter(Context context, List<Filter> filters, ArrayMap<Integer, HashSet<Integer>> checked) {
        this(context, filters, CHOICE_MODE_MULTIPLE, checked);
    }

    public FilterExpandableAdapter(Context context, List<Filter> filters) {
        this(context, filters, CHOICE_MODE_MULTIPLE, null);
    }

    private FilterExpandableAdapter(Context context, List<Filter> filters, int choiceMode, ArrayMap<Integer, HashSet<Integer>> checked) {
        // A null list becomes an empty one, so getGroupCount returns 0 instead of failing; a
        // supplied list or map is kept by reference, not copied, so later edits on either side are
        // shared.
        this.filters = (filters == null) ? new ArrayList<Filter>() : filters;
        this.inflater = LayoutInflater.from(context);
        this.checkedPositions = (checked == null) ? new ArrayMap<Integer, HashSet<Integer>>() : checked;

        // The modal multiple mode is rejected up front; every other int, including values that
        // match no constant, is accepted.
        if (choiceMode == CHOICE_MODE_MULTIPLE_MODAL) {
            throw new RuntimeException(StringTable.a(2371));
        }

        this.choiceMode = choiceMode;
    }

    public void clear() {
        checkedPositions.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return filters.size();
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View v;

        if (convertView != null) {
            v = convertView;
        }
        else {
            v = inflater.inflate(R.layout.filter_expandable_list_row, parent, false);
        }

        // Styling is reapplied on every call because convertView may be a recycled row from
        // another group.
        ViewStyler.applyDefaultBackground(v, NullNode.instance, ContrastModeColor.Background3);

        String groupTitle = getGroup(groupPosition);

        TextView groupTitleView = (TextView) v.findViewById(R.id.header_label);
        groupTitleView.setText(groupTitle);
        ViewStyler.applyTextStyle(null, groupTitleView, NullNode.instance, ContrastModeColor.Foreground1);

        TextView groupClear = (TextView) v.findViewById(R.id.label_clear);
        groupClear.setText(AppContainer.userSessionServiceProvider().translate("filters.clear"));
        ViewStyler.applyTextStyle(null, groupClear, NullNode.instance, ContrastModeColor.Foreground1);

        LinearLayout clearContainer = (LinearLayout) groupClear.getParent();
        // A new listener per bind ties the clear control to this row's current group position.
        clearContainer.setOnClickListener(new OcrScannerTabState(groupPosition, 6, this));

        return v;
    }


    public static void groupClearClick(FilterExpandableAdapter adapter, int groupPosition, View view) {
        adapter.handleGroupClear(groupPosition, view);
    }

    private void handleGroupClear(int groupPosition, View view) {
        clearGroup(groupPosition);
    }

    /**
     * Empties the group's set but keeps its map entry; when the group has no entry there is
     * nothing to redraw, so no notification is sent.
     */
    private void clearGroup(int groupPosition) {
        HashSet<Integer> checked = checkedPositions.get(groupPosition);
        if (checked != null) {
            checked.clear();
            notifyDataSetChanged();
        }
    }


    @Override
    public String getGroup(int groupPosition) {
        return filters.get(groupPosition).getTitle();
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return filters.get(groupPosition).getChoicesName().size();
    }

    @Override
    public String getChild(final int groupPosition, final int childPosition) {
        return filters.get(groupPosition).getChoicesName().get(childPosition);
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, so child ids repeat across groups, e.g. child 0 of every group
        // has id 0.
        return childPosition;
    }



    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Clears all checks on a mode change, since a selection made under one mode may break the
     * rules of another, such as several children checked in one group under the single-per-group
     * mode.
     */
    public void setChoiceMode(int mode) {
        choiceMode = mode;
        if (choiceMode == CHOICE_MODE_MULTIPLE_MODAL) {
            throw new RuntimeException("The choice mode CHOICE_MODE_MULTIPLE_MODAL has not implemented yet");
        }
        checkedPositions.clear();
        notifyDataSetChanged();
        Logger2.logVerbose(TAG, "The choice mode has been changed. Now it is " + choiceMode);
    }

    public int getChoiceMode() {
        return choiceMode;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v;

        if (convertView == null) {
            v = inflater.inflate(R.layout.simple_list_item_multiple_choice, parent, false);
        }
        else {
            v = convertView;
        }

        ViewStyler.applyDefaultBackground(v, NullNode.instance, ContrastModeColor.Background2);

        String childTitle = getChild(groupPosition, childPosition);

        // The layout's root view must be a CheckedTextView, because the whole row is cast to one.
        CheckedTextView childTitleView = (CheckedTextView)v;
        childTitleView.setText(childTitle);
        childTitleView.setContentDescription(childTitle);
        ViewStyler.applyTextStyle(null, childTitleView, NullNode.instance, ContrastModeColor.Foreground1);

        if (contrastModeHelper.isEnabled()) {
            childTitleView.setCheckMarkTintList(ColorStateList.valueOf(contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE)));
        }

        // Every bind sets the checked state explicitly, so a recycled view never keeps the mark of
        // the row it showed before.
        if (checkedPositions.get(groupPosition) != null) {
            childTitleView.setChecked(checkedPositions.get(groupPosition).contains(childPosition));
        }
        else {
            childTitleView.setChecked(false);
        }

        return v;
    }

    public void setClicked(int groupPosition, int childPosition) {

        switch (choiceMode) {

            // No selection: any click wipes all checks, including the clicked child.
            case CHOICE_MODE_NONE:
                checkedPositions.clear();
                break;

            // One child per group, without toggling: with child 2 checked in group 0, clicking
            // child 2 leaves it checked, and clicking child 4 leaves only 4; other groups are
            // untouched.
            case CHOICE_MODE_SINGLE_PER_GROUP:
                HashSet<Integer> checked = checkedPositions.get(groupPosition);
                if (checked == null) {
                    checked = new HashSet<>();
                    checked.add(childPosition);
                    checkedPositions.put(groupPosition, checked);
                }
                else if (! checked.contains(childPosition)){
                    checked.clear();
                    checked.add(childPosition);
                }
                break;

            // Toggles the child: clicking child 3 twice adds then removes it, leaving an empty set
            // in the map.
            case CHOICE_MODE_MULTIPLE:
                checked = checkedPositions.get(groupPosition);
                if (checked == null) {
                    checked = new HashSet<>();
                    checked.add(childPosition);
                    checkedPositions.put(groupPosition, checked);
                }
                else if (checked.contains(childPosition)) {
                    checked.remove(childPosition);
                }
                else {
                    checked.add(childPosition);
                }
                break;

            case CHOICE_MODE_MULTIPLE_MODAL:
                throw new RuntimeException("The choice mode CHOICE_MODE_MULTIPLE_MODAL has not implemented yet");

            // One child in the whole list: all groups are cleared first, so clicking group 1 child
            // 0 after group 0 child 2 leaves only {1: {0}}.
            case CHOICE_MODE_SINGLE_ABSOLUTE:
                checkedPositions.clear();
                checked = new HashSet<>();
                checked.add(childPosition);
                checkedPositions.put(groupPosition, checked);
                break;

        }

        // Reached for every mode except the modal one, including values that no case matches,
        // which change nothing but still redraw.
        notifyDataSetChanged();
        Logger2.logVerbose(TAG, "List position updated: " + checkedPositions);
    }

    /** Group position to the child positions checked in it (the map this adapter edits). */
    public ArrayMap<Integer, HashSet<Integer>> getCheckedPositions() {
        return checkedPositions;
    }
}
