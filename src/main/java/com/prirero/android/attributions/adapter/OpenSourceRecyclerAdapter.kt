/*
 * Shows a list of Component entries in a RecyclerView, one row per item with its project name as
 * the row title, and passes row clicks to an optional listener. Rows are inflated from
 * row_open_source and bound by position. With a null listener, clicks do nothing.
 */
package com.prirero.android.attributions.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jnj.prirero.events.R
import com.prirero.android.adapters.recyclerviews.RecyclerModelAdapter
import com.prirero.android.attributions.data.Component

class OpenSourceRecyclerAdapter(
    val items: List<Component>, val openSourceAdapterListener: OpenSourceAdapterListener?
) : RecyclerView.Adapter<OpenSourceRecyclerAdapter.OpenSourceViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: OpenSourceViewHolder, position: Int) {
        holder.title.text = items[position].projectName
        // The handler captures the position at bind time, so the listener gets the item at that
        // index in items. Rebinding a recycled row replaces the handler.
        holder.itemView.setOnClickListener { handleItemClick(position, it) }
    }

    private fun handleItemClick(position: Int, view: View) {
        openSourceAdapterListener?.onClick(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): OpenSourceViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.row_open_source, parent, false)
        return OpenSourceViewHolder(v)
    }

    inner class OpenSourceViewHolder(view: View) : RecyclerModelAdapter.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)!!
    }

    interface OpenSourceAdapterListener {
        fun onClick(item: Component, position: Int)
    }

}
