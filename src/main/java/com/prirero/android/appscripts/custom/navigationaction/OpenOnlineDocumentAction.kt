/*
 * Hands the whole call to a new OpenDocumentAction with the same event, script info and
 * translation provider, and returns its result, which may be null, unchanged.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import app.i18n.TranslationProvider

class OpenOnlineDocumentAction : NavigationAction() {
    override fun handleAppScript(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        trHelper: TranslationProvider,
    ): Map<String, Any?>? {
        return OpenDocumentAction().handleAppScript(event, appScriptInfo, trHelper)
    }
}
