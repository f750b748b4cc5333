/*
 * Drives swipe gestures on list rows from the swipe actions attached to each row's item.
 * getSwipeDirs enables directions per row and starts loading each side's background and icon,
 * onChildDraw paints them as the row moves, and onSwiped runs the matching action's app script.
 * Left-side visuals belong to right swipes and right-side ones to left swipes. Each side loads at
 * most once per callback instance, so the first action seen for a side sets its look for every
 * row.
 */
package com.prirero.android.fragments

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.block.SwipeAction
import app.image.ImageLoader
import app.services.AppContainer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Built with no default drag or swipe directions, so super.getSwipeDirs yields zero and only rows
 * with swipe actions can be swiped.
 */
class ListSwipeCallback(private val fragment: ListNavFragment) : ItemTouchHelper.SimpleCallback(0, 0) {

    /**
     * The icon fields are not assigned within this class; while one is null, onChildDraw skips
     * that side's icon.
     */
    var rightIcon: Drawable? = null
    var rightBackground: ColorDrawable? = null
    var leftIcon: Drawable? = null
    var leftBackground: ColorDrawable? = null
    var iconMargin: Int? = null
    var iconSize: Int? = null

    /**
     * getAndSet lets only the first caller see false, so each side's background and icon load
     * starts once even though getSwipeDirs runs repeatedly.
     */
    val rightRequested = AtomicBoolean(false)
    val leftRequested = AtomicBoolean(false)

    private fun findSwipeActions(viewHolder: RecyclerView.ViewHolder): List<SwipeAction>? {
        val index = viewHolder.absoluteAdapterPosition
        // A row with no adapter position has no actions, so it keeps zero swipe directions.
        return if (index == RecyclerView.NO_POSITION) {
            null
        } else fragment.navView!!.adapter.visibleList[index]?.swipeActions
    }

    private fun loadLeftAction(backgroundColor: String?, icon: String?, iconColor: String?) {
        if (!leftRequested.getAndSet(true)) {
            leftBackground = ColorDrawable(fragment.themeHelper.parseColorOrDefault(Color.TRANSPARENT, backgroundColor))
            val size = iconSize ?: com.bumptech.glide.g_2.n(48).apply { iconSize = this }
            val iconTint = fragment.themeHelper.parseColorOrDefault(Color.WHITE, iconColor)
            ImageLoader.load(icon, fragment.requireContext(), size, size, TintedImageLoadingListener(iconTint, this, 0))
        }
    }

    private fun loadRightAction(backgroundColor: String?, icon: String?, iconColor: String?) {
        if (!rightRequested.getAndSet(true)) {
            rightBackground = ColorDrawable(fragment.themeHelper.parseColorOrDefault(Color.TRANSPARENT, backgroundColor))
            val size = iconSize ?: com.bumptech.glide.g_2.n(48).apply { iconSize = this }
            val iconTint = fragment.themeHelper.parseColorOrDefault(Color.WHITE, iconColor)
            ImageLoader.load(icon, fragment.requireContext(), size, size, TintedImageLoadingListener(iconTint, this, 1))
        }
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        var swipeFlags = super.getSwipeDirs(recyclerView, viewHolder)
        // Example: a row with RIGHT and LEFT actions gets RIGHT or LEFT and loads both sides; an
        // ANY action alone also enables both and gives both sides its look.
        findSwipeActions(viewHolder)?.also { swipeActions ->
            swipeActions.firstOrNull { it.direction == SwipeAction.Direction.ANY }?.also { action ->
                loadRightAction(action.backgroundColor, action.icon, action.iconTint)
                loadLeftAction(action.backgroundColor, action.icon, action.iconTint)
                // Plain assignment rather than or, since an ANY action enables both directions
                // whatever super returned.
                swipeFlags = ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT
            }
            swipeActions.firstOrNull { it.direction == SwipeAction.Direction.RIGHT }?.also { action ->
                loadLeftAction(action.backgroundColor, action.icon, action.iconTint)
                swipeFlags = swipeFlags or ItemTouchHelper.RIGHT
            }
            swipeActions.firstOrNull { it.direction == SwipeAction.Direction.LEFT }?.also { action ->
                loadRightAction(action.backgroundColor, action.icon, action.iconTint)
                swipeFlags = swipeFlags or ItemTouchHelper.LEFT
            }
        }
        return swipeFlags
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

        viewHolder.itemView.apply {
            when {
                dX > 0 -> {
                    leftBackground?.apply {
                        // The background grows with the swipe: with the row's left at 0 and dX 120
                        // it covers 0 to 120, while dX -120 against a right edge at 1080 covers
                        // 960 to 1080. A dX of zero takes the else branch and draws a zero-width
                        // right background.
                        setBounds(left, top, left + dX.toInt(), bottom)
                        draw(c)
                    }
                }
                else -> {
                    rightBackground?.apply {
                        setBounds(right + dX.toInt(), top, right, bottom)
                        draw(c)
                    }
                }
            }
        }

        val margin = iconMargin ?: com.bumptech.glide.g_2.n(8).apply { iconMargin = this }

        when {
            dX > 0 -> { // right swipe
                leftIcon?.apply {
                    // Centres the icon vertically: a row from 100 to 260 with a 48-pixel icon puts
                    // its top at 156.
                    val top = viewHolder.itemView.top + (viewHolder.itemView.bottom - viewHolder.itemView.top - intrinsicHeight) / 2
                    val left = viewHolder.itemView.left + margin
                    setBounds(left, top, left + intrinsicWidth, top + intrinsicHeight)
                    draw(c)
                }
            }
            else -> {
                rightIcon?.apply {
                    val top = viewHolder.itemView.top + (viewHolder.itemView.bottom - viewHolder.itemView.top - intrinsicHeight) / 2
                    val right = viewHolder.itemView.right - margin
                    setBounds(right - intrinsicWidth, top, right, top + intrinsicHeight)
                    draw(c)
                }
            }
        }

        // The default implementation moves the row itself by dX, so the backgrounds and icons
        // drawn above show in the gap it leaves.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Pull-to-refresh is disabled only while a row is being swiped and is re-enabled on every
        // other state change, so a sideways swipe can't also start a refresh.
        fragment.navView?.viewHolder?.swipeRefreshLayout?.isEnabled = actionState != ItemTouchHelper.ACTION_STATE_SWIPE
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The fragment's resetPosition runs before any script, even when the row has no actions.
        fragment.resetPosition.invoke(viewHolder)
        findSwipeActions(viewHolder)?.also { swipeActions ->
            AppContainer.appScriptsExecutorProvider().also { asExecutor ->
                swipeActions.firstOrNull { it.direction == SwipeAction.Direction.ANY }?.also { action ->
                    asExecutor.executeAppScriptWithCallbacks(action.action, errorCallback = ListNavCallback(fragment, 1))
                } ?: run {
                    // Reached only when there is no ANY action; direction then picks the RIGHT or
                    // LEFT action, and every non-RIGHT direction counts as LEFT. The error
                    // callback's branch is 1 for ANY and 2 here.
                    when (direction) {
                        ItemTouchHelper.RIGHT -> swipeActions.firstOrNull { it.direction == SwipeAction.Direction.RIGHT }
                        else -> swipeActions.firstOrNull { it.direction == SwipeAction.Direction.LEFT }
                    }?.also { action ->
                        asExecutor.executeAppScriptWithCallbacks(action.action, errorCallback = ListNavCallback(fragment, 2))
                    }
                }
            }
        }
    }
}
