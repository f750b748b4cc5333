/*
 * Footer block with label, optional image URL and action; id defaults to a random UUID.
 */
package app.feed.elements

import com.prirero.android.models.AppScriptInfo

import java.util.UUID

data class FooterBlockElement(
    val label: String,
    val imageUrl: String?,
    val action: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString(),
) : Element()
