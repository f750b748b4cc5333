/*
 * Immutable feed element carrying an image URL, display config and optional action.
 */
package app.feed.elements

import app.card.config.ImageConfig
import com.prirero.android.models.AppScriptInfo

data class ImageElement(
    override val id: String,
    val action: AppScriptInfo? = null,
    val config: ImageConfig,
    val url: String
) : ContentElement()
