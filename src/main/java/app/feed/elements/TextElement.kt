package app.feed.elements

import app.card.config.TextConfig
import com.prirero.android.models.AppScriptInfo

/** A card's text element: the text and how it is laid out. */
data class TextElement(
    override val id: String,
    val action: AppScriptInfo? = null,
    val config: TextConfig,
    val text: String
) : ContentElement()
