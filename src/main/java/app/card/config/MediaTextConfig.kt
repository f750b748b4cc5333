/*
 * Holds display settings for a card element with a title, subtitle, side title and image, and
 * passes its margin to InsetsHolder, which getInsets also returns. The text and image source
 * fields are nullable, and the side title can carry an optional AppScriptInfo action. The
 * companion object exposes the text style constants to Java callers.
 */
package app.card.config

import com.prirero.android.cardblock.elements.CardElementShape
import com.prirero.android.cardblock.elements.text.TextElementStyleType
import com.prirero.android.models.AppScriptInfo

data class MediaTextConfig(
    val title: String?,
    val titleColor: String,
    val titleFontSize: Int,
    val titleStyleType: TextElementStyleType,
    val titleMaxNumOfLines: Int,
    val subtitle: String?,
    val subtitleColor: String,
    val subtitleFontSize: Int,
    val subtitleMaxNumOfLines: Int,
    val subtitleStyleType: TextElementStyleType,
    val sideTitle: String?,
    val sideTitleColor: String,
    val sideTitleFontSize: Int,
    val sideTitleStyleType: TextElementStyleType,
    val sideTitleAction: AppScriptInfo?,
    val shouldShowUserInitials: Boolean,
    val imageSrc: String?,
    val imageWidth: Int,
    val imageHeight: Int,
    val imageCornerRadius: Int,
    val imageShape: CardElementShape,
    val margin: Insets
): InsetsHolder(margin) {

    override fun getInsets(): Insets {
        return margin
    }

    companion object {

        @JvmField
        val normalStyle = TextElementStyleType.NORMAL
        @JvmField
        val boldStyle = TextElementStyleType.BOLD

        /**
         * Initialized from normalStyle, so it is TextElementStyleType.NORMAL.
         */
        @JvmField
        val defaultStyle = normalStyle
    }
}
