/*
 * Immutable content element carrying a tag config and an optional tap action.
 */
package app.feed.elements

import app.card.config.TagConfig
import com.prirero.android.models.AppScriptInfo

data class TagElement(
    override val id: String,
    val action: AppScriptInfo? = null,
    val config: TagConfig
) : ContentElement()
