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

/**
 * Shared mapper, used only to turn side-title action params into a map for the script call.
 */
val objectMapper = ObjectMapper()

fun CardElementImpl.toConfig(shouldShowUserInitials: Boolean): InsetsHolder {
    return when (elementType) {
        CardElementType.CARD_MEDIA_TEXT -> {
            // The cast assumes the config class matches elementType. A mismatch throws
            // ClassCastException rather than falling back to NoInsets.
            val mediaTextConfig = cardElementConfig as MediaTextElementConfig
            // The title is asserted non-null, so a null title throws here. An empty title becomes
            // null. Zero or negative sizes fall back to 18, 16 and 14.
            MediaTextConfig(
                title = mediaTextConfig.title!!.takeUnless { it.isEmpty() },
                titleColor = mediaTextConfig.titleColor.takeUnless { it.isNullOrEmpty() } ?: "#808080",
                titleSize = mediaTextConfig.titleSize?.takeUnless { it <= 0 } ?: 18,
                titleStyle = mediaTextConfig.titleStyle?.let {
                    TextElementStyleType.fromString(it)
                } ?: MediaTextConfig.DEFAULT_TITLE_STYLE,
                titleMaxLines = mediaTextConfig.titleMaxNumOfLines ?: Int.MAX_VALUE,
                subtitle = mediaTextConfig.subtitle.takeUnless { it.isNullOrEmpty() },
                subTitleColor = mediaTextConfig.subtitleColor.takeUnless { it.isNullOrEmpty() } ?: "#808080",
                subTitleSize = mediaTextConfig.subtitleSize?.takeUnless { it <= 0 } ?: 16,
                subtitleStyle = mediaTextConfig.subtitleStyle?.let {
                    TextElementStyleType.fromString(it)
                } ?: MediaTextConfig.DEFAULT_SUBTITLE_STYLE,
                subTitleMaxLines = mediaTextConfig.subTitleMaxNumOfLines ?: Int.MAX_VALUE,
                sideTitle = mediaTextConfig.sideTitle.takeUnless { it.isNullOrEmpty() },
                sideTitleColor = mediaTextConfig.sideTitleColor.takeUnless { it.isNullOrEmpty() } ?: "#808080",
                sideTitleSize = mediaTextConfig.sideTitleSize?.takeUnless { it <= 0 } ?: 14,
                sideTitleStyle = mediaTextConfig.sideTitleStyle?.let {
                    TextElementStyleType.fromString(it)
                } ?: MediaTextConfig.DEFAULT_SIDE_TITLE_STYLE,
                sideTitleAction = mediaTextConfig.sideTitleAction?.let { action: MediaTextElementSideTitleActionImpl ->
                    AppScriptInfo.fromPathAndParams(
                        action.actionPath,
                        objectMapper.convertValue(
                            action.actionParams,
                            object : TypeReference<HashMap<String?, Any?>?>() {})
                    )
                },
                shouldShowUserInitials = shouldShowUserInitials,
                imageUrl = mediaTextConfig.imageUrl ?: "",
                imageWidth = mediaTextConfig.imageWidth ?: 0,
                imageHeight = mediaTextConfig.imageHeight ?: 0,
                imageRadii = mediaTextConfig.imageCornerRadius ?: 0,
                imageShape = mediaTextConfig.imageShape?.let {
                    CardElementShape.fromString(it)
                } ?: CardElementShape.SQUARE,
                margin = buildMargin(mediaTextConfig, 8, 8, 8, 8)
            )
        }

        CardElementType.CARD_TEXT -> {
            val textConfig = cardElementConfig as TextElementConfig
            // Only null falls back here, unlike media text: a zero size or an empty color is kept
            // as given. Lines are capped at 30 when unset.
            TextConfig(
                margin = buildMargin(textConfig, 0, 0, 0, 0),
                size = textConfig.size ?: 14,
                color = textConfig.color ?: "#808080",
                style = textConfig.style ?: "",
                alignment = textConfig.alignment ?: "",
                maxNumOfLines = textConfig.maxNumOfLines ?: 30
            )
        }

        CardElementType.CARD_IMAGE -> {
            val imageConfig = cardElementConfig as ImageElementConfig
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

        // These types carry no margin or settings, so they share the empty value.
        CardElementType.CARD_SPACE -> NoInsets.EMPTY
        CardElementType.CARD_TABLE -> NoInsets.EMPTY
        CardElementType.CARD_CAROUSEL -> {
            val carouselConfig = cardElementConfig as CarouselElementConfig
            CarouselConfig(
                margin = buildMargin(carouselConfig, 0, 0, 0, 0),
                childWeight = carouselConfig.cardWeight ?: 0.5
            )
        }
        CardElementType.CARD_ACTION_BUTTON -> NoInsets.EMPTY
        CardElementType.CARD_PLACEHOLDER -> NoInsets.EMPTY
        CardElementType.CARD_DEBUG_BUTTON -> NoInsets.EMPTY

        else -> NoInsets.EMPTY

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
    // Zero counts as unset, so an explicit 0 cannot override a nonzero default. A media-text top
    // margin of 0 still yields 8. Left and right map to start and end.
    return Insets(
        top = config.cardElementMargin?.topMargin?.takeIf { it != 0 } ?: top,
        bottom = config.cardElementMargin?.bottomMargin?.takeIf { it != 0 } ?: bottom,
        start = config.cardElementMargin?.leftMargin?.takeIf { it != 0 } ?: start,
        end = config.cardElementMargin?.rightMargin?.takeIf { it != 0 } ?: end,
    )
}
