/*
 * Immutable content element pairing a media-text config with an optional tap action.
 */
package app.feed.elements

import app.card.config.MediaTextConfig
import com.prirero.android.models.AppScriptInfo

data class MediaTextElement(
    override val id: String,
    val action: AppScriptInfo? = null,
    val config: MediaTextConfig
) : ContentElement()
