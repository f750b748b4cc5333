/*
 * Contextual menu holding script action refs, an optional icon URL and a dismiss label.
 */
package app.feed.elements

import java.util.UUID

data class ContextualMenuElement(
    val actions: List<ScriptActionRef>,
    val iconUrl: String?,
    val dismissLabel: String,
    override val id: String = UUID.randomUUID().toString(),
) : Element()
