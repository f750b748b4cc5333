/*
 * Returns the home launcher's nav document wrapped under a "response" key. When the default theme
 * defines a text background color for the home nav, that color is added as the document's theme.
 */
package com.prirero.android.appscripts.custom.navigationaction

import app.i18n.TranslationProvider
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo

class HomeLauncherAction(val navDoc: Map<String, Any>?, val themeHelper: ThemeHelper?) : NavigationAction() {
    override fun handleAppScript(
        event: PrireRoEvent,
        info: AppScriptInfo,
        trHelper: TranslationProvider
    ): Map<String, Any>? {
        // Without a nav document or a theme helper, no response is built.
        return if (navDoc == null || themeHelper == null) {
            null
        } else {
            val result = navDoc.toMutableMap()
            // Only a textual node is used, so a non-text color value leaves the document without a
            // theme entry.
            val backgroundColor = themeHelper.defaultTheme.mNavs
                .get("nav_home").get("view").get("background_color").takeIf { it.isTextual }?.asText()
            if (backgroundColor != null) {
                result["theme"] = mapOf("view" to mapOf("background_color" to backgroundColor))
            }
            return mapOf("response" to result)
        }
    }

}
