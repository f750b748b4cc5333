/*
 * Backs an expandable filter list where each group is a filter key and its children are that key's
 * values. The children are shown as checkable rows whose checked state comes from the separate
 * selections list. A child tap reports the group key and value through onChildToggled, and a tap
 * on the clear row reports the group key through onSelected. The adapter never changes its own
 * lists.
 */
package app.filters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import app.i18n.ViewStyler
import app.services.AppContainer
import com.fasterxml.jackson.databind.node.NullNode
import com.jnj.prirero.events.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper

internal class FilterListAdapter(
    private val contrastHelper: ContrastModeHelper,
) : BaseExpandableListAdapter() {

    /**
     * Filter keys mapped to their value lists, in display order. Positions passed to the other
     * methods index into this list.
     */
    var groups: List<MutableMap.MutableEntry<String, List<String>>> = listOf()

    /**
     * Currently chosen values per key. They are matched to groups by key rather than position, so
     * this list may hold fewer entries than groups.
     */
    var selections: List<MutableMap.MutableEntry<String, List<String>>> = listOf()

    var onSelected : ((String) -> Unit)? = null
    var onChildToggled : ((String, String) -> Unit)? = null

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return groups[groupPosition].value[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Ids come from the value's hash, so they stay fixed when the data changes order, and
        // equal values share an id.
        return groups[groupPosition].value[childPosition].hashCode().toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        // A recycled row is reused as is. Otherwise the multiple-choice layout is inflated, which
        // needs a non-null parent.
        val cellView = convertView
            ?: LayoutInflater.from(parent!!.context).inflate(
                R.layout.simple_list_item_multiple_choice,
                parent,
                false
            )

        val checkableView = cellView as CheckedTextView

        val groupLabel = groups[groupPosition].key
        val label = groups[groupPosition].value[childPosition]
        checkableView.text = label
        checkableView.contentDescription = label
        // Only in contrast mode is the check mark tinted, with Color.WHITE passed as the fallback.
        if (contrastHelper.isContrastModeEnabled()) {
            checkableView.checkMarkTintList =
                ColorStateList.valueOf(
                    contrastHelper.getColor(
                        ContrastModeColor.Foreground1,
                        Color.WHITE
                    )
                )
        }
        ViewStyler.applyDefaultBackground(
            checkableView,
            NullNode.instance,
            ContrastModeColor.Background2,
        )
        ViewStyler.applyTextStyle(
            null,
            checkableView,
            NullNode.instance,
            ContrastModeColor.Foreground1,
        )
        // The listener is set on every bind, so a recycled row reports its current group and
        // value.
        checkableView.setOnClickListener { onChildToggled?.invoke(groupLabel, label) }

        // A group with no entry in selections shows every child unchecked.
        val selected = selections.find { it.key == groupLabel }?.value ?: listOf()
        checkableView.isChecked = selected.contains(label)

        return cellView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groups[groupPosition].value.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups[groupPosition].key
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groups[groupPosition].key.hashCode().toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        val groupView = convertView
            ?: LayoutInflater.from(parent!!.context).inflate(
                R.layout.filter_expandable_list_row,
                parent,
                false
            )
        val key = groups[groupPosition].key
        ViewStyler.applyDefaultBackground(groupView, NullNode.instance, ContrastModeColor.Background3)

        val headerView = groupView.findViewById<TextView>(R.id.header_label)!!
        // The header text is translated from a key built from the group key, so group "status"
        // looks up nav_personlist.filters.status.
        headerView.text = AppContainer.userSessionServiceProvider().translate("nav_personlist.filters.$key")
        ViewStyler.applyTextStyle(null, headerView, NullNode.instance, ContrastModeColor.Foreground1)

        val clearLabel = groupView.findViewById<TextView>(R.id.label_clear)!!
        clearLabel.text = AppContainer.userSessionServiceProvider().translate("filters.clear")
        ViewStyler.applyTextStyle(null, clearLabel, NullNode.instance, ContrastModeColor.Foreground1)

        // The click goes on the clear label's parent only when that parent is a LinearLayout;
        // otherwise no clear action is wired.
        clearLabel.parent.let { it as? LinearLayout? }?.setOnClickListener {
            onSelected?.invoke(key)
        }
        return groupView
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
