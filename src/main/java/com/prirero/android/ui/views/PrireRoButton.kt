/*
 * Builds a compound button from an inflated layout holding a text label, an optional tinted icon
 * and a divider line. The three-argument constructor does the setup, and the other two
 * constructors delegate to it. It inflates the layout, looks up the child views, reads XML
 * attributes with resource colors as fallbacks, and pushes the results into the children. Each
 * setter afterwards updates both the stored field and the matching child view, so the fields
 * mirror what is on screen.
 */
package com.prirero.android.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.lambdas.ThemeAttributes
import com.jnj.prirero.events.R

class PrireRoButton : FrameLayout {
    private val layoutResource: Int
    private var text: String? = null
    private var iconRes: Int = 0
    private var textColor: Int
    private var iconColor: Int
    private var dividerColor: Int

    private val textView: TextView
    private val iconView: ImageView
    private val dividerView: View

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        layoutResource = R.layout.button
        // The colors get resource defaults before inflating because these non-null properties must
        // be assigned in the constructor; the attribute block below overwrites them.
        textColor = context.resources.getColor(R.color.text_primary)
        iconColor = context.resources.getColor(R.color.gray_dark)
        dividerColor = context.resources.getColor(R.color.gray_light)
        View.inflate(context, layoutResource, this)

        textView = findViewById<View>(com.datadog.android.R.id.text) as TextView
        iconView = findViewById<View>(com.datadog.android.R.id.icon) as ImageView
        dividerView = findViewById<View>(R.id.divider)!!
        // Attribute positions index into ThemeAttributes.buttonAttrs. When attrs is null, as with
        // the one-argument constructor, every read returns its fallback, so text is null and
        // iconRes is 0.
        val attributes = context.theme.obtainStyledAttributes(
                attrs,
                ThemeAttributes.buttonAttrs, 0, 0)
        try {
            text = attributes.getString(3)
            iconRes = attributes.getResourceId(0, 0)
            textColor = attributes.getColor(4, context.resources.getColor(R.color.text_primary))
            iconColor = attributes.getColor(1, context.resources.getColor(R.color.gray_dark))
            dividerColor = attributes.getColor(2, context.resources.getColor(R.color.gray_light))
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            attributes.recycle()
        }
        textView.text = text
        textView.setTextColor(textColor)
        // An icon resource of 0 means no icon; GONE rather than INVISIBLE lets the label take the
        // freed space.
        if (iconRes != 0) {
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(iconRes)
            iconView.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            iconView.visibility = View.GONE
        }
        dividerView.setBackgroundColor(dividerColor)
    }

    fun setDividerColor(color: Int) {
        this.dividerColor = color
        dividerView.setBackgroundColor(color)
    }

    fun setIconColor(color: Int) {
        this.iconColor = color
        iconView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    fun setIconRes(iconRes: Int) {
        this.iconRes = iconRes
        if (iconRes != 0) {
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(iconRes)
        } else {
            iconView.visibility = View.GONE
        }
    }

    fun setText(text: String) {
        this.text = text
        textView.text = text
    }

    fun setTextColor(color: Int) {
        this.textColor = color
        textView.setTextColor(color)
    }
}
