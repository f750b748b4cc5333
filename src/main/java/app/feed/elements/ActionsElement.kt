/*
 * Element with a required id and an optional script action.
 */
package app.feed.elements

import com.prirero.android.models.AppScriptInfo

data class ActionsElement(
    override val id: String,
    val action: AppScriptInfo? = null
) : ContentElement()
