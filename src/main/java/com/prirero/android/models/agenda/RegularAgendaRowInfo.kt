/*
 * Holds the data for one regular session row of an agenda day list and draws it into a
 * RowAgendaRegularBinding. Tags and inline images are read from JSON through Jackson annotations
 * and are used together with the row's start, end, title, subtitle and live and registration
 * flags. The adapter calls bindToViewHolder, which sets the text, rebuilds the children of the two
 * FlexboxLayouts, shows and themes the registration check mark, and applies contrast-mode colors
 * last. Inline images load through ImageLoader. When the domain manager's shouldShowInitials
 * allows it, an image can fall back to an initials avatar or a tinted circle from
 * buildInlineRoundImageDrawable.
 */
package com.prirero.android.models.agenda

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.g_2
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.flexbox.FlexboxLayout
import com.jnj.prirero.events.R
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.RowAgendaRegularBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.hide
import com.prirero.android.helpers.setVisible
import com.prirero.android.helpers.show
import com.prirero.android.models.EventTheme
import com.prirero.android.ui.drawable.CheckMarkRight
import app.services.AppContainer
import app.image.BorderColor2
import app.image.ImageLoader
import app.image.ImageLoadingListener
import colors.AvatarColors
import app.util.CommonUtils
import avatar.AvatarDrawableBuilder
import app.branding.ViewUtils
import app.i18n.ViewStyler
import text.StringTable
import java.io.Serializable

class RegularAgendaRowInfo : BaseAgendaRowInfo() {
    /**
     * Holds the binding from the most recent bindToViewHolder call. It is assigned only after all
     * the other binding steps have finished.
     */
    private var binding: RowAgendaRegularBinding? = null

    /**
     * Filled from the JSON key named in the annotation. The private setter means other code can
     * read the list but cannot replace it.
     */
    @JsonProperty("tags")
    var tags: List<Tag>? = null
        private set

    @JsonProperty("inline_images")
    var inlineImages: List<InlineImage>? = null
        private set

    /**
     * One colored label chip. bindToViewHolder requires both color strings to be non-null, because
     * it dereferences them with !!.
     */
    class Tag : Serializable {
        @JsonProperty("label")
        var label: String? = null
            private set

        @JsonProperty("font_color")
        var fontColor: String? = null
            private set

        @JsonProperty("background_color")
        var backgroundColor: String? = null
            private set

        override fun toString(): String {
            // Builds a debug string that starts with a looked-up prefix and quotes the label and
            // both colors.
            return StringTable.getOrEmpty(3509) + label +
                "', font_color='" + fontColor +
                "', backgroundColor='" + backgroundColor +
                "'}"
        }

        companion object {
            private const val serialVersionUID = 962804084259878542L
        }
    }

    /**
     * One thumbnail entry. A null url together with a non-empty title lets the row draw initials
     * instead of loading a picture.
     */
    class InlineImage : Serializable {
        @JsonProperty("title")
        var title: String? = null
            private set

        @JsonProperty("url")
        var url: String? = null
            private set

        override fun toString(): String {
            return StringTable.getOrEmpty(4305) + title +
                "', url='" + url +
                "'}"
        }

        companion object {
            private const val serialVersionUID = 7130477987343384108L
        }
    }

    /**
     * Builds a square ImageView of imageSize pixels for a FlexboxLayout, with margin space on its
     * right and bottom only. It fills the view either right away or asynchronously through
     * ImageLoader callbacks, so the returned view can still be empty when it is added to the
     * layout.
     */
    private fun getInlineImage(context: Context, imageData: InlineImage, imageSize: Int, margin: Int): ImageView {
        val imageView = ImageView(context)
        val layoutParams = FlexboxLayout.LayoutParams(imageSize, imageSize)
        layoutParams.setMargins(0, 0, margin, margin)
        imageView.layoutParams = layoutParams

        val domainManager = AppContainer.domainManagerProvider()

        val userCanPersonalize = domainManager.shouldShowInitials()

        // With no URL and initials allowed, the view skips the network and draws the fallback
        // directly. In every other case, including a null URL with initials off, it goes through
        // ImageLoader.
        if (imageData.url == null && userCanPersonalize) {
            imageView.setImageDrawable(buildInlineRoundImageDrawable(imageData))
        } else {
            val imageUrl = imageData.url ?: StringTable.getOrEmpty(1419)

            // The placeholder path is passed only when initials are off. When initials are on, the
            // listener provides the fallback instead.
            val avatarFallback = if (!userCanPersonalize) {
                "icon.nophoto/file.png"
            } else {
                null
            }

            ImageLoader.load(
                url = imageUrl,
                view = imageView,
                listener = object : ImageLoadingListener() {
                    override fun onLoadingComplete(icon: Drawable?) {
                        // A null icon counts as "nothing loaded". Initials users get the round
                        // drawable, and other users get a second load of a fixed looked-up URL
                        // with a no-op listener.
                        if (icon != null) {
                            imageView.setImageDrawable(icon)
                        } else if (userCanPersonalize) {
                            imageView.setImageDrawable(buildInlineRoundImageDrawable(imageData))
                        } else {
                            ImageLoader.load(StringTable.getOrEmpty(1523), imageView, object : ImageLoadingListener() {})
                        }
                    }

                    override fun onLoadingFailed(e: Exception?) {
                        // On failure, users who cannot personalize keep whatever the loader left
                        // in the view, which may be the placeholder.
                        if (!userCanPersonalize) {
                            return
                        }

                        // Handler() binds to the calling thread's Looper, so the drawable is set
                        // in a later message on that thread rather than inside the failure
                        // callback.
                        Handler().post {
                            imageView.setImageDrawable(buildInlineRoundImageDrawable(imageData))
                        }
                    }
                },
                placeholderImageUrl = avatarFallback,
                border = BorderColor2(context.resources.getColor(R.color.divider)),
            )
        }
        return imageView
    }

    /**
     * Picks the row background from two flags. For example, a past row with contrast off gets
     * #F7F7F7, a past row with contrast on gets Background4, a current row with contrast on gets
     * Background3, and a current row with contrast off gets white.
     */
    private fun themeForContrastMode(binding: RowAgendaRegularBinding) {
        val contrastHelper = AppContainer.contrastModeHelperProvider()
        val contrastMode = contrastHelper.isEnabled()
        binding.apply {
            root.setBackgroundColor(
                when {
                    isInThePast && !contrastMode -> Color.parseColor("#F7F7F7")
                    isInThePast && contrastMode -> contrastHelper.getColor(ContrastModeColor.Background4, Color.WHITE)
                    !isInThePast && contrastMode -> contrastHelper.getColor(ContrastModeColor.Background3, Color.WHITE)
                    else -> Color.WHITE
                }
            )
            // The divider keeps its layout color unless contrast mode is on.
            if (contrastMode) {
                horizontalDivider.setBackgroundColor(contrastHelper.getColor(ContrastModeColor.Background2, Color.WHITE))
            }
            // The same NullNode instance is passed as the directive argument to all the ViewStyler
            // calls below.
            val def = NullNode.instance
            ViewStyler.applyDefaultBackground(rowAgendaContainer, def, ContrastModeColor.Background3)
            ViewStyler.applyTextStyle("", startTime, def, ContrastModeColor.Foreground2)
            ViewStyler.applyTextStyle("", endTime, def, ContrastModeColor.Foreground2)
            ViewStyler.applyTextStyle("", subtitle, def, ContrastModeColor.Foreground2)
            ViewStyler.applyTextStyle("", title, def, ContrastModeColor.Foreground1)
        }
    }

    override fun bindToViewHolder(
        holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder,
        simpleDayInfo: String
    ) {
        // Other holder types are ignored silently, so the row stays unbound for them.
        if (holder !is AgendaDayRecyclerAdapter.RegularAgendaViewHolder) return

        val binding = holder.binding

        binding.liveIndicator.root.setVisible(isLive)
        binding.verticalLiveIndicator.setVisible(isLive)

        binding.startTime.text = start
        binding.liveIndicator.liveIndicatorTv.text = AppContainer.userSessionServiceProvider().translate("agenda_discover.live")
        // A null or empty end hides the end time. The text is still assigned afterwards.
        binding.endTime.setVisible(end?.isNotEmpty() ?: false)

        binding.endTime.text = end
        binding.title.text = title
        if (TextUtils.isEmpty(subtitle)) {
            binding.subtitle.hide()
        } else {
            binding.subtitle.text = subtitle
            binding.subtitle.show()
        }

        // Clears the old children first, so a reused holder does not keep tags or images added by
        // an earlier bind.
        binding.tagsLayout.removeAllViews()
        binding.imagesLayout.removeAllViews()

        val context = binding.tagsLayout.context
        binding.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

        if (tags != null && tags!!.isNotEmpty()) {
            // The margin value from g_2.n(4) goes on the right and bottom of each chip, which
            // spaces the wrapped chips without a leading gap.
            val tagMargin = g_2.n(4)
            for (tag in tags!!) {
                val tagView = TextView(context)

                val layoutParams = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(0, 0, tagMargin, tagMargin)
                tagView.layoutParams = layoutParams

                val drawable = context.resources.getDrawable(
                    R.drawable.shape_tag
                )

                val themeHelper = ThemeHelper.getInstance()
                // If the background string cannot be parsed, parseColorOrDefault falls back to the
                // primary color from ViewStyler. SRC_ATOP tints only the opaque pixels of
                // shape_tag.
                drawable.setColorFilter(
                    themeHelper.parseColorOrDefault(
                        ViewStyler.getColorPrimary().toInt(),
                        tag.backgroundColor!!
                    ),
                    PorterDuff.Mode.SRC_ATOP
                )
                tagView.background = drawable
                tagView.text = tag.label

                tagView.setTextColor(
                    themeHelper.parseColorOrDefault(
                        Color.WHITE,
                        tag.fontColor!!
                    )
                )
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                // The chips are removed from the accessibility tree, so screen readers get only
                // the row's other views.
                tagView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                tagView.contentDescription = null
                binding.tagsLayout.addView(tagView)
            }

            binding.tagsLayout.show()
        } else {
            binding.tagsLayout.hide()
        }

        if (inlineImages != null && inlineImages!!.isNotEmpty()) {
            // Each image gets the size from g_2.n(42) and the spacing from g_2.n(6), both passed
            // on to getInlineImage.
            val imageSize = g_2.n(42)
            val margin = g_2.n(6)

            for (dataImage in inlineImages!!) {
                val inlineImage = getInlineImage(context, dataImage, imageSize, margin)
                binding.imagesLayout.addView(inlineImage)
            }

            binding.imagesLayout.show()
        } else {
            binding.imagesLayout.hide()
        }

        // The registration steps run before themeForContrastMode, so contrast colors are applied
        // after the check mark is set.
        showOrHideRegistrationCheckMark(binding, isRegistered, registeredImage)
        themeRegistrationCheckMarkIconEventually(binding, isRegistered)
        themeForContrastMode(binding)

        this.binding = binding
    }

    companion object {

        private const val serialVersionUID = -3845899632905316365L

        /**
         * A single CheckMarkRight in the companion object is shared by every row that shows the
         * registered check.
         */
        private val registeredImage = CheckMarkRight()
    }

    /**
     * Produces an initials avatar only when the URL is null or empty and the title is non-empty.
     * In that case the title must be non-null, because it is read with !!. Any other input gets an
     * oval tinted with the navigation color.
     */
    fun buildInlineRoundImageDrawable(imageData: InlineImage): Drawable {
        val drawable: Drawable
        val imgUrl = imageData.url
        val title = imageData.title

        if (TextUtils.isEmpty(imgUrl) && title!!.isNotEmpty()) {
            val initials = CommonUtils.getInitials(title)
            drawable = getRoundTextDrawable(initials)
        } else {
            drawable = getOvalShapeDrawable()
            val colorFilter = ThemeHelper.getInstance().getNavigationColor()
            drawable.setColorFilter(
                colorFilter,
                PorterDuff.Mode.SRC_ATOP
            )
        }

        return drawable
    }

    /**
     * Reads the default theme from ThemeHelper on every access. Nothing is cached in the row.
     */
    val eventTheme: EventTheme
        get() = ThemeHelper.getInstance().defaultTheme

    /**
     * Maps any key to a fixed palette entry by hash. For example, a hashCode of 25 with an 8-color
     * palette gives 25 % 8 = 1, so colors[1] is chosen. Equal keys always get the same color.
     */
    fun getMaterialColor(key: Any): Int {
        val colors = AvatarColors.MATERIAL.colors

        val hashcode = Math.abs(key.hashCode())

        return colors[hashcode % colors.size]
    }

    fun getOvalShapeDrawable(): ShapeDrawable {
        return ShapeDrawable(OvalShape())
    }

    /**
     * Draws a circular avatar with the navigation color as the fill and the navigation title color
     * as the text. A null text becomes an empty string.
     */
    fun getRoundTextDrawable(text: String?): Drawable {
        val builder = AvatarDrawableBuilder()
        val themeHelper = ThemeHelper.getInstance()
        builder.textColor = themeHelper.navigationTitleColor
        builder.isCircle = true
        val drawable = builder.build(themeHelper.getNavigationColor(), text.orEmpty())

        return drawable
    }

    // Method for showing the registration status of a session
    fun showOrHideRegistrationCheckMark(
        binding: RowAgendaRegularBinding, isRegistered: Boolean,
        checkMarkRight: CheckMarkRight,
    ) {
        // Rows that are not registered hide the view and leave its previous drawable in place.
        if (isRegistered) {
            val registeredIconTmp = checkMarkRight
            binding.registeredCheck.setImageDrawable(registeredIconTmp)
            binding.registeredCheck.show()
        } else {
            binding.registeredCheck.hide()
        }
    }

    // Method for theming the check mark icon
    fun themeCheckMarkRight(
        registeredCheck: ImageView?,
        themeDirectives: JsonNode?,
    ) {
        // Nothing happens unless both the view and the theme directives are non-null.
        if (registeredCheck != null && themeDirectives != null) ViewStyler.applyCheckMark(registeredCheck, themeDirectives)
    }

    // Method to check if it needs to be themed
    fun themeRegistrationCheckMarkIconEventually(
        binding: RowAgendaRegularBinding,
        isRegistered: Boolean
    ) {
        // Theming is attempted only for registered rows that have a "list_row" entry under
        // "sessionslist_nav". Otherwise the check mark keeps its existing look.
        if (isRegistered) {
            val theme = eventTheme
            val nav = theme.getNav("sessionslist_nav")
            if (nav != null && nav.get("list_row") != null) {
                val checkMarkRightThemeDirective =
                    theme
                        .getNav("sessionslist_nav")["list_row"]
                themeCheckMarkRight(
                    binding.registeredCheck,
                    checkMarkRightThemeDirective
                )
            }
        }
    }
}
