/*
 * Shows a list of SelectableContent entries as RecyclerView rows, each with an optional icon and a
 * title, and reports row clicks to a SelectBlockItemListener. onCreateViewHolder inflates the row
 * layout, and the holder looks up its image and text views once. onBindViewHolder then fills in
 * the icon and text, applies contrast colors when contrast mode is on, and attaches a click
 * handler for that row. The item list is given at construction and is only read here.
 */
package com.prirero.android.models.block.common.select.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.jnj.prirero.events.R
import com.jnj.prirero.events.R.id as ViewIds
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.block.common.select.SelectBlockCreator
import com.prirero.android.models.block.common.select.data.SelectableContent

class SelectBlockAdapter(private val selectableItemList : List<SelectableContent>,
						 private val selectableBlockItemListener : SelectBlockCreator.SelectBlockItemListener,
						 private val contrastModeHelper: ContrastModeHelper
) : RecyclerView.Adapter<SelectBlockAdapter.SelectBlockItemViewHolder>() {

	override fun getItemCount(): Int = selectableItemList.size

	private fun themeForContrastMode(viewHolder: SelectBlockItemViewHolder) {
		// Returns early when contrast mode is off, so the row keeps the colors its layout defines.
		if (!contrastModeHelper.isContrastModeEnabled()) return

		viewHolder.itemView.setBackgroundColor(contrastModeHelper.getColor(ContrastModeColor.Background3, -1))
		viewHolder.selectableBlockImageView.imageTintList = ColorStateList.valueOf(contrastModeHelper.getColor(ContrastModeColor.Foreground2, -1))
		viewHolder.selectableBlockTextView.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1, -1))
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectBlockItemViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.block_selectable_item, parent, false)
		return SelectBlockItemViewHolder(view)
	}

	fun loadOrHideImage(imageUri: String, imageView: ImageView) {
		// An empty iconUrl hides the image with GONE so it takes no space. A non-empty one sets
		// VISIBLE again, which matters because a recycled holder may have been hidden by an
		// earlier bind.
		if (imageUri.isEmpty()) {
			imageView.visibility = View.GONE
		}
		else {
			imageView.visibility = View.VISIBLE
			ImageLoader.loadImage(imageUri, imageView, null)
		}
	}

	fun loadText(label: String, textView: TextView) {
		textView.text = label
	}

	fun setOnClickListener(selectBlockItemViewHolder: SelectBlockItemViewHolder, position: Int) {
		// The item is read once at bind time and captured by the click lambda, so a click reports
		// the item bound to this row. Each bind replaces the listener set by the previous bind.
		val item = selectableItemList[position]

		selectBlockItemViewHolder.itemView.setOnClickListener {
			selectableBlockItemListener.onSelectBlockItemSelected(item)
		}
	}

	override fun onBindViewHolder(selectBlockItemViewHolder: SelectBlockItemViewHolder, position: Int) {
		val selectableItem = selectableItemList[position]

		loadOrHideImage(selectableItem.iconUrl, selectBlockItemViewHolder.selectableBlockImageView)
		loadText(selectableItem.title, selectBlockItemViewHolder.selectableBlockTextView)
		themeForContrastMode(selectBlockItemViewHolder)
		setOnClickListener(selectBlockItemViewHolder, position)
	}

	class SelectBlockItemViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
		/**
		 * The !! makes holder creation throw at once if the inflated layout lacks either id.
		 */
		val selectableBlockImageView : ImageView = itemView.findViewById(ViewIds.selectableBlockImageView)!!
		val selectableBlockTextView : TextView = itemView.findViewById(ViewIds.selectableBlockTextView)!!
	}
}
