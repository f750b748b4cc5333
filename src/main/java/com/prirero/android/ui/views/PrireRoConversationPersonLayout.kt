/*
 * Shows one person row with an avatar, name, description, divider and overflow icon, all from an
 * inflated layout whose child views are looked up once in the constructor. Callers fill the row
 * through the setters or take the avatar and overflow ImageViews directly. An overflow menu is
 * attached by making the icon visible and showing the given PopupMenu when it is clicked.
 * styleForContrastMode recolors the two text views only while contrast mode is on.
 */
package com.prirero.android.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import com.jnj.prirero.events.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper

class PrireRoConversationPersonLayout : FrameLayout {
    private val layoutResource: Int
    private val avatar: ImageView
    private val name: TextView
    private val description: TextView
    private val dividerView: View
    private val overflow: ImageView

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        layoutResource = R.layout.person_layout
        View.inflate(context, layoutResource, this)

        avatar = findViewById<View>(R.id.avatar) as ImageView
        name = findViewById<View>(R.id.name) as TextView
        description = findViewById<View>(R.id.description) as TextView
        dividerView = findViewById<View>(R.id.divider)!!
        overflow = findViewById<View>(R.id.overflow) as ImageView
    }

    fun getAvatarImageView(): ImageView {
        return avatar
    }

    fun getOverflowView(): ImageView {
        return overflow
    }

    fun setAvatar(avatar: Bitmap) {
        this.avatar.setImageBitmap(avatar)
    }

    fun setDescription(description: String) {
        this.description.text = description
    }

    fun setDividerVisibility(visible: Boolean) {
        // INVISIBLE keeps the divider's space, so the row layout does not shift when the divider
        // is hidden.
        dividerView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setName(name: String) {
        this.name.text = name
    }

    fun setOverflowMenu(popupMenu: PopupMenu) {
        overflow.visibility = View.VISIBLE
        overflow.setOnClickListener { popupMenu.show() }
    }

    fun setOverflowVisibility(visible: Boolean) {
        overflow.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun styleForContrastMode(contrastModeHelper: ContrastModeHelper) {
        // With contrast mode off, the method leaves the current text colors untouched and never
        // restores layout colors, so a row styled earlier keeps its contrast colors.
        if (!contrastModeHelper.isContrastModeEnabled()) {
            return
        }
        name.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE))
        // White is passed as the second argument to getColor for both text views.
        description.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground2, Color.WHITE))
    }

    companion object {
        @JvmStatic
        fun showPopupMenu(popupMenu: PopupMenu, @Suppress("UNUSED_PARAMETER") clicked: View) = popupMenu.show()
    }
}
