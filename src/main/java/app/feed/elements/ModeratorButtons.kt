/*
 * Feed element holding moderator buttons, rebuilt as a copy when a list payload arrives.
 */
package app.feed.elements

import com.fasterxml.jackson.module.kotlin.convertValue
import com.prirero.android.models.AppScriptButton
import com.prirero.android.utils.JsonMapperProvider

data class ModeratorButtons(
    val buttons: List<ModeratorButton>,
    override val id: String,
) : Element() {

    override fun withData(data: Any, id: String): Element {
        val mapper = JsonMapperProvider.objectMapper()
        when (data) {
            is List<*> -> {
                // Jackson converts the raw list to AppScriptButton, whose iconUrl becomes
                // imageUrl; every rebuilt button gets a new random id.
                val converted = mapper!!.convertValue<List<AppScriptButton>>(data)
                val configs = converted.map {
                    ModeratorButton(it.label, it.iconUrl, it.isSelected, it.action)
                }
                return copy(buttons = configs)
            }
        }
        // For non-list data the parent's result is discarded and this instance is returned
        // unchanged.
        super.withData(data, id)
        return this
    }
}
