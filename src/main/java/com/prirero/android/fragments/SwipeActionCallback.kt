/*
 * Runs swipe gestures on the blocks list through ItemTouchHelper. getSwipeDirs looks up the swiped
 * item's MultipleActionBlockData swipe actions to decide which directions are allowed, and loads a
 * side's background colour and icon the first time that side is needed. onChildDraw paints those
 * backgrounds and icons behind the item as it moves, and drawing skips any side whose drawable
 * field is still null. onSwiped returns the item to place and runs the script of the matching
 * action. No directions are given at construction, so every swipe direction comes from
 * getSwipeDirs.
 */
package com.prirero.android.fragments

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.SwipeAction
import app.image.ImageLoader
import app.services.AppContainer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Handles swipe actions for the blocks list, and loading icons and backgrounds.
 */
class SwipeActionCallback(val fragment: BlocksListNavFragment)
    : ItemTouchHelper.SimpleCallback(0, 0) {

    // Style for swipe actions, loaded once and kept here
    @Suppress("ktlint:standard:property-naming")
    var swipeLeftIcon: Drawable? = null
    var swipeLeftBackground: ColorDrawable? = null
    @Suppress("ktlint:standard:property-naming")
    var swipeRightIcon: Drawable? = null
    var swipeRightBackground: ColorDrawable? = null

    // Ensures the style of each side is loaded only once
    val leftBackgroundLoaded = AtomicBoolean(false)
    val rightBackgroundLoaded = AtomicBoolean(false)

    // For inset icons
    val iconMargin = com.bumptech.glide.g_2.n(8)
    /**
     * Passed as both the width and the height of each icon request; iconMargin is the inset from
     * the item edge when drawing.
     */
    val iconSize = com.bumptech.glide.g_2.n(48)

    /**
     * Returns null when the holder has no adapter position (-1), when the item's embedded data is
     * not MultipleActionBlockData, or when that data has no swipe actions. The list entry itself
     * is cast to BlockInfo and would throw for any other type.
     */
    fun getSwipeActions(viewHolder: ViewHolder): List<SwipeAction>? {
        val item = viewHolder.absoluteAdapterPosition.takeIf { pos -> -1 != pos }
            ?.let {
                fragment.adapter.list[it] as BlockInfo<*, *>
            }
        val blockData = item?.embeddedBlockData as? MultipleActionBlockData
        return blockData?.swipeActions
    }

    fun loadRightBackground(backgroundColor: String?, icon: String?, iconTint: String?) {
        // getAndSet sets the flag before loading, so the first caller's style is kept for the
        // right side of every item. For example, after one block's ANY action loads it, a later
        // block's RIGHT action cannot change it.
        if (!rightBackgroundLoaded.getAndSet(true)) {
            swipeRightBackground = ColorDrawable(fragment.themeHelper.parseColorOrDefault(0, backgroundColor))
            val tint = fragment.themeHelper.parseColorOrDefault(-1, iconTint)
            // The side marker is 0 here and 1 in loadLeftBackground, which separates the two loads
            // handed to the same callback.
            ImageLoader.loadImage(
                icon,
                fragment.requireContext(),
                iconSize,
                iconSize,
                TintedDrawableLoadListener(tint, this, 0),
            )
        }
    }

    fun loadLeftBackground(backgroundColor: String?, icon: String?, iconTint: String?) {
        if (!leftBackgroundLoaded.getAndSet(true)) {
            swipeLeftBackground = ColorDrawable(fragment.themeHelper.parseColorOrDefault(0, backgroundColor))
            val tint = fragment.themeHelper.parseColorOrDefault(-1, iconTint)
            ImageLoader.loadImage(
                icon,
                fragment.requireContext(),
                iconSize,
                iconSize,
                TintedDrawableLoadListener(tint, this, 1),
            )
        }
    }

    // Enables the swipe directions for which the block has swipe actions
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
        // The callback was built with SimpleCallback(0, 0), so this starts as 0 and an item
        // without swipe actions cannot be swiped.
        var dir = super.getSwipeDirs(recyclerView, viewHolder)
        val actions = getSwipeActions(viewHolder) ?: return dir

        // An action for any direction enables both directions
        actions.firstOrNull { it.direction == SwipeAction.Direction.ANY }?.let {
            loadLeftBackground(it.backgroundColor, it.icon, it.iconTint)
            loadRightBackground(it.backgroundColor, it.icon, it.iconTint)
            // ANY assigns both directions, and the RIGHT and LEFT checks below only OR into dir.
            // Actions [LEFT] give LEFT alone, and [ANY, RIGHT] give both. In the second case the
            // right style was already loaded by ANY, so RIGHT's colours are skipped.
            dir = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        }

        // Directional swipes use the first matching action
        actions.firstOrNull { it.direction == SwipeAction.Direction.RIGHT }?.let {
            loadRightBackground(it.backgroundColor, it.icon, it.iconTint)
            dir = dir or ItemTouchHelper.RIGHT
        }

        actions.firstOrNull { it.direction == SwipeAction.Direction.LEFT }?.let {
            loadLeftBackground(it.backgroundColor, it.icon, it.iconTint)
            dir = dir or ItemTouchHelper.LEFT
        }
        return dir
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        val itemView = viewHolder.itemView

        // Draw the swipe action background
        if (dX > 0) {
            swipeRightBackground?.run {
                setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
                draw(c)
            }
        } else {
            swipeLeftBackground?.run {
                setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
                draw(c)
            }
        }

        // Draw the icon vertically centred and inset from the side the item is swiped away from:
        // at the start if dX > 0, otherwise at the end
        if (dX > 0) {
            swipeRightIcon?.run {
                val itemHeight = itemView.bottom - itemView.top
                val left = itemView.left + iconMargin
                val right = left + intrinsicWidth
                // The icon is centred on its intrinsic size, not on iconSize. With an item height
                // of 200 and an intrinsic height of 48, top is the item top plus 76.
                val top = itemView.top + (itemHeight - intrinsicHeight) / 2
                val bottom = top + intrinsicHeight
                setBounds(left, top, right, bottom)
                draw(c)
            }
        } else {
            swipeLeftIcon?.run {
                val itemHeight = itemView.bottom - itemView.top
                val right = itemView.right - iconMargin
                val left = right - intrinsicWidth
                val top = itemView.top + (itemHeight - intrinsicHeight) / 2
                val bottom = top + intrinsicHeight
                setBounds(left, top, right, bottom)
                draw(c)
            }
        }
        // Called after the backgrounds are painted, so the translated item view draws on top of
        // them.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    /**
     * Drag moves are never accepted, which matches the zero drag directions given at construction.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
        return false
    }

    override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)

        // Disable the SwipeRefreshLayout while a swipe touch is active
        fragment.navView?.swipeRefreshLayout?.isEnabled = actionState != ItemTouchHelper.ACTION_STATE_SWIPE
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        // Called before the action lookup, so it runs even when no action matches.
        fragment.resetPosition(viewHolder)
        val actions = getSwipeActions(viewHolder) ?: return
        val executor = AppContainer.appScriptsExecutorProvider()

        // An action for any direction takes priority over directional ones
        actions.firstOrNull { it.direction == SwipeAction.Direction.ANY }
            ?.let {
                executor.executeAppScriptWithCallbacks(
                    it.action,
                    errorCallback = { fragment.onASError() },
                )
                // The early return keeps a directional action from also running after an ANY
                // action.
                return
            }

        (if (direction == ItemTouchHelper.RIGHT) {
            // Any direction other than RIGHT is handled as LEFT.
            actions.firstOrNull { it.direction == SwipeAction.Direction.RIGHT }
        } else {
            actions.firstOrNull { it.direction == SwipeAction.Direction.LEFT }
        })?.let {
            // A failing script is reported through the fragment's onASError.
            executor.executeAppScriptWithCallbacks(
                it.action,
                errorCallback = { fragment.onASError() },
            )
        }
    }
}
