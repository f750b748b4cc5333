/*
 * Tells RecyclerView's DiffUtil how to match agenda rows. Rows with the same id count as one item,
 * and that item is treated as changed when the two rows are not equal under equals.
 */
package com.prirero.android.fragments.agenda

import androidx.recyclerview.widget.DiffUtil

import com.prirero.android.models.agenda.BaseAgendaRowInfo

class BaseAgendaRowInfoDiffUtil : DiffUtil.ItemCallback<BaseAgendaRowInfo>() {
    override fun areItemsTheSame(oldItem: BaseAgendaRowInfo, newItem: BaseAgendaRowInfo): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: BaseAgendaRowInfo, newItem: BaseAgendaRowInfo): Boolean {
        return oldItem == newItem
    }
}
