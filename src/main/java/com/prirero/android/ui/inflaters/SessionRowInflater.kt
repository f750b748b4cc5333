/*
 * Binds and styles session list rows, adding a tag chip, start time, colored track indicator,
 * registration checkmark, expander and separator to the base session row. createViewHolder looks
 * up the optional child views. setupViews runs the base setup and then fills those views from a
 * SessionRowInfo. themeView runs the base theming and then applies named styles from the row
 * directives. Any child view may be missing from a layout, so each step runs only for views that
 * were found. The tag's look depends on whether its resolved style has a corner_radius: if so it
 * gets a rounded drawable with fill, border and text color, otherwise only a flat background
 * color.
 */
package com.prirero.android.ui.inflaters

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jnj.prirero.events.R
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.drawable.CheckMark
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo
import com.prirero.android.utils.Logger2
import text.StringTable
import app.i18n.AndroidUtils
import app.i18n.ViewStyler

open class SessionRowInflater : BaseSessionRowInflater<SessionRowInflater.SessionRowViewHolder, SessionRowInfo>() {

    /**
     * findViewById returns null when the layout lacks an id, which is why every holder field is
     * nullable and later steps guard with ?.let.
     */
    override fun createViewHolder(view: View): SessionRowViewHolder {
        val holder = SessionRowViewHolder(view)
        with(holder) {
            titleView = view.findViewById(com.datadog.android.R.id.title)
            subtitleView = view.findViewById(R.id.subtitle)
            imageView = view.findViewById(com.datadog.android.R.id.image)
            badgeView = view.findViewById(R.id.badge)
            tag = view.findViewById(R.id.tag)
            start = view.findViewById(R.id.start)
            trackIndicator = view.findViewById(R.id.track_indicator)
            checkmark = view.findViewById(R.id.image_orange_check)
            expander = view.findViewById(R.id.expander)
            separator = view.findViewById(R.id.separator)
        }
        return holder
    }

    override fun setupViews(holder: SessionRowViewHolder, info: SessionRowInfo) {
        super.setupViews(holder, info)

        val tagLabel = info.tag
        val tagColor = info.tagColor
        val tagTitleColor = info.tagTitleColor
        val tagBorderColor = info.tagBorderColor
        val trackIndicatorColor = info.trackIndicatorColor

        holder.tag?.let {
            // TextUtils.isEmpty treats null and empty alike, so either one hides the tag.
            if (!TextUtils.isEmpty(tagLabel)) {
                it.setText(tagLabel)
                it.visibility = View.VISIBLE

                val styleKey = StringTable.decode(4688)
                ViewStyler.applyTextStyle(styleKey, it, getRowDirectives(), null)

                // Resolves the node under the style key when the row directives have one, or else
                // the directives as a whole.
                val styleToApply = ViewStyler.resolveThemeNode(
                        if (getRowDirectives().has(styleKey)) getRowDirectives().path(styleKey)
                        else getRowDirectives()
                )

                // A corner_radius key, even with an empty value, selects the rounded drawable
                // branch; without the key only a flat background color is set.
                val hasBackground = styleToApply.has("corner_radius")
                if (hasBackground) {
                    // Stays 0 when corner_radius is present but empty, giving square corners.
                    var cornerRadius = 0f
                    val drawable = GradientDrawable().mutate() as GradientDrawable


                    // Corner radius from the tag style, in dp
                    val cornerRadiusText = styleToApply.path("corner_radius").asText()
                    if (!TextUtils.isEmpty(cornerRadiusText))
                        cornerRadius = ViewStyler.parseCornerRadius(cornerRadiusText)

                    // The pixel value is truncated to a whole number before use, so 10.5 px
                    // becomes 10 px.
                    drawable.cornerRadius = AndroidUtils.dpToPx(cornerRadius.toFloat()).toInt().toFloat()

                    // Fill with the tag color
                    if (!TextUtils.isEmpty(tagColor)) {
                        ViewStyler.themeHelper.setDrawableColor(drawable, tagColor)
                    }

                    // One pixel per dp border in the tag border color
                    if (!TextUtils.isEmpty(tagBorderColor)) {
                        val borderColor = ViewStyler.themeHelper.parseColorOrNull(tagBorderColor)
                        // If the border color cannot be parsed, the stroke is skipped and the tag
                        // has no border.
                        if (borderColor != null) {
                            // Truncated to whole pixels: at density 2.75 the stroke is 2 px, and
                            // at density 1 it is 1 px.
                            val strokeWidth = (1f * AndroidUtils.density).toInt()
                            drawable.setStroke(strokeWidth, borderColor)
                        }
                    }

                    // Text color of the tag title
                    if (!TextUtils.isEmpty(tagTitleColor)) {
                        ViewStyler.themeHelper.setTextColors(tagTitleColor, "" /* no specific background */, it)
                    } else {
                        // Default to white text
                        it.setTextColor(Color.WHITE)
                    }

                    // The drawable is attached only after its radius, fill and stroke are set.
                    it.background = drawable
                } else {
                    // Just a background color only
                    if (!TextUtils.isEmpty(tagColor)) {
                        ViewStyler.themeHelper.setBackgroundColor(it, tagColor)
                    } else {
                        // if no corner_radius and no background_color is specified, set it transparent
                        it.setBackgroundColor(Color.TRANSPARENT)
                    }
                }

            } else {
                // INVISIBLE keeps the tag's space in the layout, unlike GONE.
                it.visibility = View.INVISIBLE
            }
        }

        holder.start?.let {
            if (!TextUtils.isEmpty(info.start)) {
                it.text = info.start
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.INVISIBLE
            }
        }

        // Color the track indicator:
        val themeHelper = ThemeHelper.getInstance()
        // Falls back to the tag color; if neither color is set, the indicator's background is left
        // unchanged.
        holder.trackIndicator?.let {
            // Add color to track indicator, if not set, default to tag color
            if (!TextUtils.isEmpty(trackIndicatorColor)) {
                themeHelper.setBackgroundColor(it, trackIndicatorColor)
            } else if (!TextUtils.isEmpty(tagColor)) {
                themeHelper.setBackgroundColor(it, tagColor)
            }
        }

        // Hidden first, then shown only when registered is "true" in any letter case;
        // String.toBoolean gives false for any other text, and the safe call skips null.
        holder.checkmark?.let {
            it.visibility = View.GONE
            try {
                if (info.registered?.toBoolean() == true) {
                    holder.checkmark?.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                Logger2.logWarning(BaseRowInflater.TAG, "Unable to parse boolean from registered string")
            }
        }
    }

    /**
     * Runs after the base theming and styles each found child view from the row directives under
     * the keys tag, datetime and track_tag; only the separator takes its bottom border from the
     * nav theme directives.
     */
    override fun themeView(holder: SessionRowViewHolder, info: SessionRowInfo) {
        super.themeView(holder, info)

        getRowDirectives().let {
            holder.tag?.let {
                ViewStyler.applyTextStyle("tag", it, getRowDirectives(), null)
            }

            holder.start?.let {
                ViewStyler.applyTextStyle("datetime", it, getRowDirectives(), null)
            }

            holder.trackIndicator?.let {
                ViewStyler.applyBackgroundStyle("track_tag", it, getRowDirectives(), null)
            }

            holder.checkmark?.let {
                // Checkmark colors come from the resolved row directives; parseColorOrNull yields
                // null for a missing or unparseable value, and CheckMark receives that null as is.
                val styleToApply = ViewStyler.resolveThemeNode(getRowDirectives())

                val colorhex = styleToApply.path("checkmark_color").asText()
                val color = ViewStyler.themeHelper.parseColorOrNull(colorhex)

                val bgcolorhex = styleToApply.path("background_color").asText()
                val bgcolor = ViewStyler.themeHelper.parseColorOrNull(bgcolorhex)

                it.setImageDrawable(CheckMark(color, bgcolor))
            }

            // apply expander style
            holder.expander?.let { ViewStyler.applyExpanderStyle(it, getRowDirectives()) }
            holder.separator?.let { ViewStyler.applyBottomBorder(it, getNavThemeDirectives()) }
        }
    }

    /**
     * Fields start null and are filled by createViewHolder; any of them stays null when the layout
     * lacks its id.
     */
    open class SessionRowViewHolder(rowView: View) : BaseSessionRowInflater.BaseSessionRowViewHolder(rowView) {
        var tag: TextView? = null
        var start: TextView? = null
        var trackIndicator: View? = null
        var checkmark: ImageView? = null
        var expander: ImageView? = null
        var separator: View? = null
    }
}
