package com.prirero.android.modules.meeting.data

import com.prirero.android.utils.RenderValues
import app.i18n.TemplateRenderer
import app.i18n.ValueConverter
import com.prirero.android.utils.JsonMapperProvider

data class MeetingSuggestionItem(
    var original: Map<String, Any>,
    var mustacheTemplates: Map<String, Any>,
    val values: MutableMap<String, Any> = HashMap()
) {
    init {
        // Renders each template against the original values and stores the parsed result under the same key
        val renderValues = RenderValues(original)
        mustacheTemplates.keys.forEach { key ->
            val template = mustacheTemplates[key] as String?
            val rendered: String = TemplateRenderer.renderTemplate(renderValues, template)
            // Rendered JSON (a number, an object) is parsed; any other text is kept as it is.
            val value = runCatching { JsonMapperProvider.getObjectMapper().readValue(rendered, Any::class.java) }.getOrNull() ?: rendered
            values[key] = value
        }
    }

    /**
     * Must stay below init: initializers run in order, so any earlier values would still be empty
     * and duration always 0.
     */
    val meetingDuration: Int = ValueConverter.toIntOrNull(values["duration"]) ?: 0

    /**
     * Empty when title is missing or not a String.
     */
    override fun toString(): String = values["title"] as? String ?: ""
}
