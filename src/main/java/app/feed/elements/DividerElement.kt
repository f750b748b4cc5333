/*
 * Divider element with a required id and an optional DividerConfig.
 */
package app.feed.elements

import app.card.config.DividerConfig

data class DividerElement(
    override val id: String,
    val config: DividerConfig? = null
) : ContentElement()
