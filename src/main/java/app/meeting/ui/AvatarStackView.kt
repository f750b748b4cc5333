/*
 * Builds a horizontal row of overlapping circular avatars. Each avatar is either initials drawn by
 * AvatarDrawableBuilder or a bitmap shown in an oval RoundedImageView. Both add methods share
 * clickCount: the first four calls each append a view, and every later call instead redraws the
 * most recently added view as a "+N" badge. That view is tracked by selectedId. Overlap comes from
 * a negative left margin on every image except the first.
 */
package app.meeting.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import avatar.AvatarDrawableBuilder
import colors.AvatarColors
import com.bumptech.glide.g_2
import com.makeramen.roundedimageview.RoundedImageView
import com.prirero.android.PrireRoApplication
import com.prirero.android.helpers.ThemeHelper

@SuppressLint("ViewConstructor")
class AvatarStackView(app: PrireRoApplication) : LinearLayout(app) {
    /**
     * Counts add calls, including those past four that only refresh the badge; it decides both
     * whether a view is added and whether it gets the overlap margin.
     */
    var clickCount = 0
    /**
     * Id of the last avatar added; until the first add it is -1, so findViewById finds nothing and
     * a badge update changes nothing.
     */
    var selectedId = -1
    val ctx: Context = app

    init {
        id = View.generateViewId()
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = HORIZONTAL
    }

    private fun getRandomColor(): Int {
        val random = AvatarColors.MATERIAL
        return random.colors[random.random.nextInt(random.colors.size)]
    }

    private fun getImageLayoutParams(): LayoutParams {
        val layout = LayoutParams(g_2.n(32), g_2.n(32))
        // clickCount has already been incremented when this runs, so 1 means the first avatar,
        // which is the only one placed without overlap.
        if (clickCount != 1) {
            layout.leftMargin = g_2.n(-12)
        }
        return layout
    }

    fun addInitials(initials: String) {
        clickCount++
        if (clickCount > 4) updateOverflowBadge()
        else {
            val avatarImage = ImageView(ctx)
            avatarImage.id = View.generateViewId()
            avatarImage.scaleType = ImageView.ScaleType.FIT_CENTER
            avatarImage.layoutParams = getImageLayoutParams()
            selectedId = avatarImage.id
            val textDrawableBuilder = AvatarDrawableBuilder()
            textDrawableBuilder.isCircle = true
            val themeProvider = ThemeHelper.getInstance()

            textDrawableBuilder.textColor = themeProvider.navigationTitleColor
            avatarImage.setImageDrawable(
                textDrawableBuilder.build(themeProvider.navigationBackgroundColor, initials)
            )
            addView(avatarImage)
        }
    }

    fun addImage(bitmap: Bitmap) {
        clickCount++
        if (clickCount > 4) {
            updateOverflowBadge()
        } else {
            val avatarImage = RoundedImageView(ctx)
            avatarImage.id = View.generateViewId()
            avatarImage.scaleType = ImageView.ScaleType.CENTER_CROP
            avatarImage.layoutParams = getImageLayoutParams()
            avatarImage.cornerRadius = 30f
            avatarImage.borderWidth = 2f
            avatarImage.borderColor = -1
            avatarImage.mutateBackground(true)
            avatarImage.tileModeX = Shader.TileMode.CLAMP
            avatarImage.tileModeY = Shader.TileMode.CLAMP
            avatarImage.isOval = true
            selectedId = avatarImage.id
            avatarImage.setImageBitmap(bitmap)
            addView(avatarImage)
        }
    }

    /**
     * Example: on the fifth add clickCount is 5, so the fourth avatar's image is replaced by "+2";
     * a sixth add redraws it as "+3".
     */
    fun updateOverflowBadge() {
        // clickCount has been increased, the number of extra avatars is clickCount - 3
        val badgeImage = findViewById<ImageView>(selectedId)
        val drawablePlus = AvatarDrawableBuilder()
        badgeImage?.setImageDrawable(
            drawablePlus.build(
                getRandomColor(), "+${clickCount - 3}"
            )
        )
    }
}
