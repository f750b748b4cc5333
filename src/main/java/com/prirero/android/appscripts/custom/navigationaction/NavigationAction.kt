package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import app.config3.ConfigurationManager
import app.i18n.TranslationProvider

/**
 * Global handler for custom navigation actions for a given script.
 */
sealed class NavigationAction {
    /**
     * Implement to attempt to resolve locally.
     *
     * Default implementation does not resolve it and returns `null`.
     *
     * @return Map<List<Map>> if a resolved value is returned, otherwise `null`.
     */
    open fun handleAppScript(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        trHelper: TranslationProvider
    ): Map<String, Any?>? {
        return null
    }

    /**
     * Implement to modify the initial action being dispatched or directly handle locally.
     *
     * @return Map<List<Map>> if a resolved value is returned, otherwise `null`.
     */
    open fun handleSourceLoad(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        trHelper: TranslationProvider,
        configurationManager: ConfigurationManager
    ): Map<String, Any?>? {
        return null
    }
}
