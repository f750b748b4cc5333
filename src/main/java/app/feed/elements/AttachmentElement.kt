/*
 * Attachment with nullable title, subtitle, icon URL and action; id defaults to a random UUID.
 */
package app.feed.elements

import com.prirero.android.models.AppScriptInfo

import java.util.UUID

data class AttachmentElement(
    val title: String?,
    val subtitle: String?,
    val iconUrl: String?,
    val action: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString(),
) : Element()
