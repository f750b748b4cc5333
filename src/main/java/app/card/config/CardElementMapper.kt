/*
 * Turns a parsed card element into a typed layout config by branching on its element type, casting
 * its config to the matching subtype and filling every missing field with a fixed default. Each
 * branch returns an InsetsHolder subclass that carries an Insets margin, and every branch gets
 * that margin from buildMargin, which merges per-side margins with per-type defaults. The shared
 * ObjectMapper is used only to turn a side title action's params into a map. The user-initials
 * flag passed in reaches only the media text result.
 */
package app.card.config

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.cardblock.elements.CardElementConfig
import com.prirero.android.cardblock.elements.CardElementImpl
import com.prirero.android.cardblock.elements.CardElementShape
import com.prirero.android.cardblock.elements.CardElementType
import com.prirero.android.cardblock.elements.carousel.CarouselElementConfig
import com.prirero.android.cardblock.elements.image.ImageElementConfig
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementConfig
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementSideTitleActionImpl
import com.prirero.android.cardblock.elements.text.TextElementConfig
import com.prirero.android.cardblock.elements.text.TextElementStyleType
import com.prirero.android.models.AppScriptInfo

object CardElementMapper {
/**
 * Shared by every call; only the media text branch uses it, converting action params into a
 * nullable HashMap of String to Any?.
 */
val objectMapper = ObjectMapper()

/**
 * The branch is chosen by elementType alone, so a config that is not the class matching that type
 * makes the as cast throw.
 */
fun toConfig(element: CardElementImpl<*>, shouldShowUserInitials: Boolean): InsetsHolder = with(element) {
    when (elementType) {
        CardElementType.MEDIATEXT -> {
            val mediaTextConfig = cardElementConfig as MediaTextElementConfig
            // A null or empty title becomes null. Zero or negative sizes fall back to 18, 16 and
            // 14.
            MediaTextConfig(
                title = mediaTextConfig.title.takeUnless { it.isNullOrEmpty() },
                titleColor = mediaTextConfig.titleColor.takeUnless { it.isNullOrEmpty() } ?: "#808080",
                titleFontSize = mediaTextConfig.titleSize?.takeUnless { it <= 0 } ?: 18,
                titleStyleType = mediaTextConfig.titleStyle?.let {
                    // A null style string, or a null result from fromString, falls back to bold
                    // here, while subtitle and side title fall back to defaultStyle.
                    TextElementStyleType.fromString(it)
                } ?: MediaTextConfig.boldStyle,
                titleMaxNumOfLines = mediaTextConfig.titleMaxNumOfLines ?: Int.MAX_VALUE,
                subtitle = mediaTextConfig.subtitle.takeUnless { it.isNullOrEmpty() },
                subtitleColor = mediaTextConfig.subtitleColor.takeUnless { it.isNullOrEmpty() } ?: "#808080",
                subtitleFontSize = mediaTextConfig.subtitleSize?.takeUnless { it <= 0 } ?: 16,
                subtitleStyleType = mediaTextConfig.subtitleStyle?.let {
                    TextElementStyleType.fromString(it)
                } ?: MediaTextConfig.defaultStyle,
                subtitleMaxNumOfLines = mediaTextConfig.subTitleMaxNumOfLines ?: Int.MAX_VALUE,
                sideTitle = mediaTextConfig.sideTitle.takeUnless { it.isNullOrEmpty() },
                sideTitleColor = mediaTextConfig.sideTitleColor.takeUnless { it.isNullOrEmpty() } ?: "#808080",
                sideTitleFontSize = mediaTextConfig.sideTitleSize?.takeUnless { it <= 0 } ?: 14,
                sideTitleStyleType = mediaTextConfig.sideTitleStyle?.let {
                    // The side title action, when present, becomes an AppScriptInfo built from its
                    // path and from its params converted through objectMapper.
                    TextElementStyleType.fromString(it)
                } ?: MediaTextConfig.defaultStyle,
                sideTitleAction = mediaTextConfig.sideTitleAction?.let { action: MediaTextElementSideTitleActionImpl ->
                    AppScriptInfo.fromPathAndParams(
                        action.actionPath,
                        objectMapper.convertValue(
                            action.actionParams,
                            object : TypeReference<HashMap<String, Any?>?>() {})
                    )
                },
                shouldShowUserInitials = shouldShowUserInitials,
                imageSrc = mediaTextConfig.imageUrl ?: "",
                imageWidth = mediaTextConfig.imageWidth ?: 0,
                imageHeight = mediaTextConfig.imageHeight ?: 0,
                imageCornerRadius = mediaTextConfig.imageCornerRadius ?: 0,
                imageShape = mediaTextConfig.imageShape?.let {
                    // A null shape gives SQUARE; the image itself defaults to an empty source and
                    // zero sizes, and the margin defaults to 8 on each side.
                    CardElementShape.fromString(it)
                } ?: CardElementShape.SQUARE,
                margin = buildMargin(mediaTextConfig, 8, 8, 8, 8)
            )
        }

        CardElementType.TEXT -> {
            val textConfig = cardElementConfig as TextElementConfig
            // Unlike media text, only null falls back here: a size of 0 is passed on as 0, style
            // and alignment default to empty strings and lines default to 30.
            TextConfig(
                margin = buildMargin(textConfig, 0, 0, 0, 0),
                size = textConfig.size ?: 14,
                color = textConfig.color ?: "#808080",
                style = textConfig.style ?: "",
                alignment = textConfig.alignment ?: "",
                maxNumOfLines = textConfig.maxNumOfLines ?: 30
            )
        }

        CardElementType.IMAGE -> {
            val imageConfig = cardElementConfig as ImageElementConfig
            // Every missing value becomes 0, 0.0f or an empty string; present values, zero or
            // negative included, are passed on unchanged.
            ImageConfig(
                margin = buildMargin(imageConfig, 0, 0, 0, 0),
                width = imageConfig.width ?: 0,
                height = imageConfig.height ?: 0,
                maxWidth = imageConfig.maxWidth ?: 0,
                cornerRadius = imageConfig.cornerRadius ?: 0,
                title = imageConfig.title ?: "",
                titleColor = imageConfig.titleColor ?: "",
                titleSize = imageConfig.titleSize ?: 0,
                titleStyle = imageConfig.titleStyle ?: "",
                titleMaxLines = imageConfig.titleMaxLines ?: 0,
                subtitle = imageConfig.subtitle ?: "",
                subtitleColor = imageConfig.subtitleColor ?: "",
                subtitleSize = imageConfig.subtitleSize ?: 0,
                subtitleStyle = imageConfig.subtitleStyle ?: "",
                overlayColor = imageConfig.overlayColor ?: "",
                overlayOpacity = imageConfig.overlayOpacity ?: 0.0f
            )
        }

        // A divider keeps only its margin, with every side defaulting to 0.
        CardElementType.DIVIDER -> DividerConfig(buildMargin(cardElementConfig, 0, 0, 0, 0))
        CardElementType.CAROUSEL -> {
            val carouselConfig = cardElementConfig as CarouselElementConfig
            // A null cardWeight gives 0.5; any present value, zero included, is kept.
            CarouselConfig(
                margin = buildMargin(carouselConfig, 0, 0, 0, 0),
                childWeight = carouselConfig.cardWeight ?: 0.5
            )
        }
        // The other types carry no settings: the tag value keeps the margin alone.
        else -> TagConfig(cardElementConfig?.let { buildMargin(it, 0, 0, 0, 0) } ?: NoInsets.EMPTY.insets)

    }
}

/** Missing or zero margins fall back to the given defaults. */
fun buildMargin(
    config: CardElementConfig,
    top: Int,
    bottom: Int,
    start: Int,
    end: Int
): Insets {
    // Each side treats null and 0 alike. With defaults 8, 8, 8, 8 and a margin of top 0, bottom
    // 12, left null and right 4, the result is Insets(8, 12, 8, 4); left and right fill the start
    // and end slots.
    return Insets(
        config.cardElementMargin?.topMargin?.takeIf { it != 0 } ?: top,
        config.cardElementMargin?.bottomMargin?.takeIf { it != 0 } ?: bottom,
        config.cardElementMargin?.leftMargin?.takeIf { it != 0 } ?: start,
        config.cardElementMargin?.rightMargin?.takeIf { it != 0 } ?: end
    )
}
}
