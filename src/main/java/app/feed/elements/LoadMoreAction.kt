/*
 * Feed element for a load-more control; each instance gets a random UUID id by default.
 */
package app.feed.elements

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

data class LoadMoreAction(
    val label: String,
    val isLoading: Boolean = false,
    val action: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString()
) : Element()
