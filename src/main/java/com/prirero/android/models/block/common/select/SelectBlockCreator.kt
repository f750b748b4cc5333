/*
 * Renders a selectable form block that shows placeholder text; tapping it hides the keyboard and
 * opens a bottom sheet listing the block content's items. Picking an item stores it in the view
 * holder, updates the text and its spoken description, and dismisses the sheet. The view holder
 * reports the stored item's id as the block's input value, and the item is saved to and restored
 * from a Bundle. The overridden setupBlockView, themeBlockView and setupActions hooks set the
 * initial text, colours and listeners, and contrast mode recolours the sheet's background and
 * title.
 */
package com.prirero.android.models.block.common.select

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.i18n.AndroidUtils
import app.i18n.ViewStyler
import app.services.AppContainer
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jnj.prirero.events.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.setThrottledClickListener
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.models.block.common.select.adapter.SelectBlockAdapter
import com.prirero.android.models.block.common.select.adapter.SelectBlockItemDecoration
import com.prirero.android.models.block.common.select.data.SelectContent
import com.prirero.android.models.block.common.select.data.SelectableContent

class SelectBlockCreator : NewBlockCreator<SelectContent, SelectBlockCreator.SelectBlockViewHolder>() {

    private val contrastModeHelper: ContrastModeHelper = AppContainer.contrastModeHelperProvider()

    /**
     * Only assigned when showBottomListSheet opens a sheet, and each opening replaces it; the
     * selection listener dismisses whatever dialog it holds, so it must be set before an item can
     * be picked.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog

    override fun getBundleToRestore(): Bundle {
        val bundle = Bundle()
        // The "selectable" key must match the one read back in restoreFromBundle.
        bundle.putParcelable("selectable", viewHolder.selectableContent)
        return bundle
    }

    internal fun hideKeyboard() {
        AndroidUtils.hideKeyboardIn(
                viewHolder.blockView.context,
                viewHolder.selectBlockText
        )
    }

    /**
     * A new listener is built for each sheet; its callback dismisses the bottomSheetDialog field,
     * which by then holds the sheet this listener was attached to.
     */
    fun initSelectBlockItemListener(): SelectBlockItemListener {
        return object : SelectBlockItemListener {
            override fun onSelectBlockItemSelected(selectableContent: SelectableContent) {
                viewHolder.selectableContent = selectableContent
                updateBlockText(selectableContent.title)

                bottomSheetDialog.dismiss()
            }
        }
    }

    fun onBlockClicked() {
        hideKeyboard()
        showBottomListSheet(blockContent.listTitle, blockContent.items)
    }

    override fun restoreFromBundle(bundle: Bundle) {
        // The saved state sits in a nested bundle keyed by this block's blockInputKey; if it is
        // absent, the placeholder set during setup stays.
        val blockBundle = bundle.getBundle("blocks_nav_${blockInputKey}")

        if (blockBundle != null) {
            val selectableContent = blockBundle.getParcelable<SelectableContent>("selectable")

            // An item with an empty id is ignored, so the view holder keeps its default content
            // and the placeholder text.
            if (selectableContent != null && selectableContent.id.isNotEmpty()) {
                viewHolder.selectableContent = selectableContent
                viewHolder.selectBlockText.text = selectableContent.title
                // Builds the same "title, selected" description that updateBlockText produces
                // after a live selection.
                viewHolder.selectBlockText.contentDescription = viewHolder.selectBlockText.text.toString() +
                    ", " +
                    AppContainer.userSessionServiceProvider().getString("feed.accessibility.selected")
            }
        }
    }

    fun setupListeners() {
        // Clicks go through a throttled listener with a 500 ms interval rather than a plain click
        // listener.
        viewHolder.blockView.setThrottledClickListener(500L) {
            onBlockClicked()
        }

        ViewCompat.setAccessibilityDelegate(viewHolder.blockView, object: AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Evaluated each time node info is built, so the action label follows the current
                // text: placeholder text gives "select", any chosen title gives "select another".
                val selectBlockTextResource =
                    if (viewHolder.selectBlockText.text == blockContent.placeHolder)
                        "feed.accessibility.select"
                    else
                        "feed.accessibility.select_another_feed"
                // Only relabels the existing click action for accessibility services; the click
                // behaviour itself stays the one set above.
                val selectActionCompat = AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    AppContainer.userSessionServiceProvider().getString(selectBlockTextResource)
                )
                info.addAction(selectActionCompat)
            }
        })
    }

    fun setupViewHolder() {
        viewHolder.selectBlockText.text = blockContent.placeHolder
        // The initial description marks the field as mandatory, unlike the "selected" suffix used
        // once an item is chosen.
        viewHolder.selectBlockText.contentDescription = blockContent.placeHolder +
            ", " +
            AppContainer.userSessionServiceProvider().getString("feed.accessibility.mandatory")
    }

    fun showBottomListSheet(title: String, items: List<SelectableContent>) {
        val context = viewHolder.itemView.context

        context?.let { context ->
            bottomSheetDialog = createBottomSheetDialog(
                    context,
                    title,
                    items,
                    initSelectBlockItemListener())
            bottomSheetDialog.show()
        }

    }

    fun createBottomSheetDialog(
            context: Context,
            title: String,
            listOfItems: List<SelectableContent>,
            listener: SelectBlockItemListener): BottomSheetDialog {
        val dialog = BottomSheetDialog(context)

        // The layout must be set before the lookups below, since they search the dialog's window
        // for its views.
        dialog.setContentView(R.layout.block_select_list)

        // Set custom bottom sheet background
        dialog.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
            setBackgroundResource(R.drawable.shape_block_select)

            // The tint is applied only in contrast mode; otherwise the drawable's own colours
            // show.
            if (contrastModeHelper.isContrastModeEnabled()) {
                backgroundTintList = ColorStateList.valueOf(
                    contrastModeHelper.getColor(ContrastModeColor.Background3, -1)
                )
            }
        }

        dialog.window?.findViewById<ImageButton>(R.id.buttonClose)?.let {
            it.contentDescription = AppContainer.userSessionServiceProvider().getString("general.close")
            it.setOnClickListener { dialog.dismiss() }
        }

        // Title and list are filled through the extension functions below, each returning the same
        // dialog so the calls chain.
        return dialog.withTitle(title)
                .withItems(listOfItems, listener)
    }

    /**
     * Declared inside the class so it can reach contrastModeHelper; a missing title view is
     * skipped silently.
     */
    infix fun BottomSheetDialog.withTitle(title: String): BottomSheetDialog {
        findViewById<TextView>(R.id.selectableBlockListTitle)?.let { titleTV ->
            titleTV.text = title

            if (contrastModeHelper.isContrastModeEnabled()) {
                titleTV.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1, -1))
            }
        }

        return this
    }

    fun BottomSheetDialog.withItems(
            selectableItems: List<SelectableContent>,
            selectBlockItemListener: SelectBlockItemListener
    ): BottomSheetDialog {

        val selectBlockListRV = findViewById<RecyclerView>(R.id.selectableBlockListRecyclerView)

        // Fetches a helper from AppContainer here instead of using the class field, and passes it
        // to the adapter for item colouring.
        val contrastModeHelper = AppContainer.contrastModeHelperProvider()
        val selectBlockAdapter = SelectBlockAdapter(selectableItems, selectBlockItemListener, contrastModeHelper)

        // A decoration is added on every call, but each call receives a freshly created dialog, so
        // each list ends up with one.
        selectBlockListRV?.let { rv ->
            rv.addItemDecoration(SelectBlockItemDecoration(context))
        }

        selectBlockListRV?.adapter = selectBlockAdapter

        // Items are laid out in a single vertical column.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        selectBlockListRV?.layoutManager = layoutManager

        return this
    }

    /**
     * Called after a selection; the description gets the localized "selected" suffix so screen
     * readers announce the choice.
     */
    fun updateBlockText(text: String) {
        viewHolder.selectBlockText.text = text
        viewHolder.selectBlockText.contentDescription = viewHolder.selectBlockText.text.toString() +
            ", " +
            AppContainer.userSessionServiceProvider().getString("feed.accessibility.selected")
    }

    override fun setupBlockView(): SelectBlockCreator {
        // The base setup runs first, then the placeholder text and mandatory description are
        // applied.
        super.setupBlockView()
        setupViewHolder()
        return this
    }

    /**
     * Styles the block background, text and divider with fixed contrast-mode colours, passing an
     * empty style string and NullNode, so no per-block style data is used.
     */
    override fun themeBlockView(): SelectBlockCreator {
        ViewStyler.applyDefaultBackground(
            viewHolder.blockView,
            NullNode.instance,
            ContrastModeColor.Background3
        )

        ViewStyler.applyTextStyle(
            "",
            viewHolder.selectBlockText,
            NullNode.instance,
            ContrastModeColor.Foreground1
        )

        ViewStyler.applyDefaultBackground(
            viewHolder.selectBlockDivider,
            NullNode.instance,
            ContrastModeColor.Background2
        )

        return this
    }

    override fun setupActions(): SelectBlockCreator {
        setupListeners()
        return this
    }

    class SelectBlockViewHolder(
            blockView: ViewGroup
    ) : BlockCreator.BlockViewHolder(blockView) {
        /**
         * Non-null assertions make a layout without these ids fail at construction rather than
         * later.
         */
        val selectBlockText: TextView = blockView.findViewById(R.id.selectBlockText)!!
        val selectBlockDivider: View = blockView.findViewById(R.id.selectBlockDivider)!!
        /**
         * Replaced on each selection or restore; its id becomes the block's input value below.
         */
        var selectableContent : SelectableContent = SelectableContent()

        override val inputValue: Any get() = selectableContent.id
    }

    interface SelectBlockItemListener {
        fun onSelectBlockItemSelected(selectableContent: SelectableContent)
    }
}
