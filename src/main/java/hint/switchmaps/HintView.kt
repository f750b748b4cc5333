/*
 * Turns a NativeHintStyle into layout and appearance settings on one lazily created TextView.
 * applyStyle first builds RelativeLayout params whose horizontal rule and top margin come from the
 * anchor, the vertical offset ratio and the parent height. It then sets the left icon, font, text
 * color, gravity, background tint, corner radius and line limit. Color components are multiplied
 * by 255 and truncated, so 0.5 becomes 127. HintPresenter calls applyStyle from blocks it posts to
 * the main thread.
 */
package hint.switchmaps

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import app.branding.dip

import com.jnj.prirero.events.R
import com.belritra.datacapture.core.common.geometry.Anchor
import com.belritra.datacapture.core.internal.module.ui.NativeHintAlignment
import com.belritra.datacapture.core.internal.module.ui.NativeHintCornerStyle
import com.belritra.datacapture.core.internal.module.ui.NativeHintFont
import com.belritra.datacapture.core.internal.module.ui.NativeHintHeight
import com.belritra.datacapture.core.internal.module.ui.NativeHintIcon
import com.belritra.datacapture.core.internal.module.ui.NativeHintStyle
import com.belritra.datacapture.core.internal.module.ui.NativeHintWidth

import kotlin.math.roundToInt

class HintView(viewGroup: ViewGroup) : HintRenderer {

    /**
     * Created on first use with a GradientDrawable background, which the corner style step casts
     * to and the tint step recolors.
     */
    val hintView: TextView by lazy {
        TextView(viewGroup.context).apply { background = GradientDrawable() }
    }
    val hintOffset = lazy {
        16F
    }
    /**
     * Read once on first access and then kept, so a later resize of the parent is not seen. If it
     * is first read before layout, it holds 0.
     */
    val viewHeight by lazy {
        viewGroup.height
    }
    val anchorOffset by lazy {
        4F
    }
    val iconOffset by lazy {
        8F
    }
    val fontMap by lazy {
        mapOf(
            NativeHintFont.REGULAR to Typeface.DEFAULT,
            NativeHintFont.BOLD to Typeface.DEFAULT_BOLD
        )
    }
    /**
     * Only recorded here from the style; nothing in this class acts on it.
     */
    var animatedIntoView = true

    override fun applyStyle(style: NativeHintStyle) {

        style.run {
            // create layout params first
            val width = when (hintWidth) {
                NativeHintWidth.WIDER -> ViewGroup.LayoutParams.MATCH_PARENT
                NativeHintWidth.NORMAL -> ViewGroup.LayoutParams.WRAP_CONTENT
                // FIT_TEXT and NORMAL both wrap content; only WIDER fills the parent width.
                NativeHintWidth.FIT_TEXT -> ViewGroup.LayoutParams.WRAP_CONTENT
            }
            val height = when (hintHeight) {
                NativeHintHeight.NORMAL -> ViewGroup.LayoutParams.WRAP_CONTENT
                NativeHintHeight.TALLER -> 48.dip
            }
            val layoutParams = RelativeLayout.LayoutParams(width, height).apply {
                leftMargin = 4.dip
                rightMargin = 4.dip
                // Base margin plus a share of the parent height: with viewHeight 1000 and ratio
                // 0.1 this is 16.dip + 100. The CENTER and BOTTOM branches below change it.
                topMargin = 16.dip.plus((viewHeight * verticalOffsetRatio).roundToInt())
                when (anchor) {
                    Anchor.TOP_LEFT -> {
                        addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    }
                    Anchor.TOP_CENTER -> {
                        addRule(RelativeLayout.CENTER_HORIZONTAL)
                    }
                    Anchor.TOP_RIGHT -> {
                        addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    }
                    Anchor.CENTER_LEFT -> {
                        // Centers the hint vertically and keeps the base offset: parent 1000 and
                        // hint 100 give (1000 - 100) / 2 = 450 added to topMargin. hintView.height
                        // is the last laid-out height, so it is 0 before the hint has been laid
                        // out once.
                        topMargin = ((viewHeight - hintView.height) / 2) + topMargin
                        addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    }
                    Anchor.CENTER -> {
                        topMargin = ((viewHeight - hintView.height) / 2) + topMargin
                        addRule(RelativeLayout.CENTER_HORIZONTAL)
                    }
                    Anchor.CENTER_RIGHT -> {
                        topMargin = ((viewHeight - hintView.height) / 2) + topMargin
                        addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    }
                    Anchor.BOTTOM_LEFT -> {
                        // Replaces the margin instead of adding to it, so the base offset and
                        // ratio are dropped and the hint sits flush with the bottom: 1000 - 100 =
                        // 900.
                        topMargin = (viewHeight - hintView.height)
                        addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    }
                    Anchor.BOTTOM_CENTER -> {
                        topMargin = (viewHeight - hintView.height)
                        addRule(RelativeLayout.CENTER_HORIZONTAL)
                    }
                    Anchor.BOTTOM_RIGHT -> {
                        topMargin = (viewHeight - hintView.height)
                        addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    }
                    else -> {
                        // nothing
                    }
                }
            }
            hintView.layoutParams = layoutParams

            // set icon
            val icon = when (hintIcon) {
                NativeHintIcon.RESOURCE -> {
                    // An id of 0 clears the drawable, so RESOURCE shows no icon, the same as NONE.
                    0
                }
                NativeHintIcon.CHECK -> {
                    R.drawable.sc_ic_hint_check
                }
                NativeHintIcon.EXCLAMATION_MARK -> {
                    R.drawable.sc_ic_hint_exclamation_mark
                }
                NativeHintIcon.NONE -> {
                    0
                }
            }
            // The icon goes only in the left slot, with 8.dip of padding between it and the text.
            hintView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            hintView.compoundDrawablePadding = 8.dip

            // set font size and style
            val (textSize, typeface) = when (font) {
                NativeHintFont.BOLD -> Pair(17F, Typeface.DEFAULT_BOLD)
                NativeHintFont.REGULAR -> Pair(14F, Typeface.DEFAULT)
                // A style with no font falls back to the BOLD settings.
                null -> Pair(17F, Typeface.DEFAULT_BOLD)
            }
            // The size is given in dip units, so 17 means 17 dip rather than 17 pixels or scaled
            // sp.
            hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
            hintView.typeface = typeface

            // set text color
            hintView.setTextColor(
                Color.argb(
                    (textColor.a * 255).toInt(),
                    (textColor.r * 255).toInt(),
                    (textColor.g * 255).toInt(),
                    (textColor.b * 255).toInt()
                )
            )

            // text alignment
            hintView.gravity = when (textAlignment) {
                // The horizontal choice is combined with CENTER_VERTICAL, which places the text in
                // the middle when TALLER fixes the height at 48.dip.
                NativeHintAlignment.START -> Gravity.START
                NativeHintAlignment.CENTER -> Gravity.CENTER
                NativeHintAlignment.END -> Gravity.END
            } or Gravity.CENTER_VERTICAL

            // background color
            hintView.background.setTint(
                Color.argb(
                    (backgroundColor.a * 255).toInt(),
                    (backgroundColor.r * 255).toInt(),
                    (backgroundColor.g * 255).toInt(),
                    (backgroundColor.b * 255).toInt()
                )
            )
            animatedIntoView = isAnimatedIntoView

            // hint view corner style
            (hintView.background as GradientDrawable).cornerRadius = when (hintCornerStyle) {
                NativeHintCornerStyle.SQUARE -> 0F
                // The radius is in pixels on the drawable, so 10 is not scaled for screen density.
                NativeHintCornerStyle.ROUNDED -> 10F
            }

            // lines
            hintView.maxLines = maxLines
            // Text beyond maxLines is cut at the end with an ellipsis.
            hintView.ellipsize = TextUtils.TruncateAt.END
        }
    }
}
