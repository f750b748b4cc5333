/*
 * One moderator button's label, icon, selection state and action, with a random UUID id.
 */
package app.feed.elements

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

data class ModeratorButton(
    val label: String?,
    val imageUrl: String?,
    val isSelected: Boolean,
    val action: AppScriptInfo?,
    val id: String = UUID.randomUUID().toString(),
)
