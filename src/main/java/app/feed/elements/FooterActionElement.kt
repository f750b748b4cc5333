/*
 * Footer action whose label and image URL can be refreshed from map data.
 */
package app.feed.elements

import com.prirero.android.models.AppScriptInfo

data class FooterActionElement(
    val label: String,
    val imageUrl: String?,
    val action: AppScriptInfo?,
    override val id: String,
) : Element() {

    /**
     * Non-map data returns this; non-String "label" or "icon_url" entries keep the old values; the
     * id argument is unused.
     */
    override fun withData(data: Any, id: String): Element {
        return if (data is Map<*, *>) {
            FooterActionElement(
                label = data["label"] as? String ?: label,
                imageUrl = data["icon_url"] as? String ?: imageUrl,
                action = action,
                id = this.id
            )
        } else {
            this
        }
    }
}
