/*
 * Feed element with optional supplementary text, icon URL and action; the id defaults to a random
 * UUID.
 */
package app.feed.elements

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

data class Supplementary(
    val supplementaryText: String?,
    val supplementaryIconUrl: String?,
    val action: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString(),
) : Element()
