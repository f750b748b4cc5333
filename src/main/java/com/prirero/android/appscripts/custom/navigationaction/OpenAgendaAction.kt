package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import app.i18n.TranslationProvider
import app.services.AppContainer

/**
 * Action to open the agenda/schedule of the event.
 *
 * The action allows to load the optional `nav_agenda_discover` nav if the `enabled` property of the
 * agenda-discover event setting is true. If not true, or if the event setting is not defined, `nav_agenda`
 * is loaded.
 */
class OpenAgendaAction : NavigationAction() {
    override fun handleAppScript(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        trHelper: TranslationProvider
    ): Map<String, Any>? {
        val canResolveOffline = AppContainer.configurationManagerProvider().isOfflineModeEnabled
        val agendaDiscoverEnabled = if (canResolveOffline)
            event.eventSettings.getOrDefault("agenda-discover", emptyMap<String, Any>())
                .let { it as? Map<String, Any?> }
                ?.getOrDefault("enabled", false) as? Boolean
                ?: false
        else
            false

        val source = (appScriptInfo.params ?: emptyMap()).getOrDefault("source", "") == "spotman"
        val parametersTabId = ((appScriptInfo.params ?: emptyMap())["_tab_id"] as? String)?.toIntOrNull()

        val title = trHelper.translate("section_title.agenda").ifEmpty { null } ?: "Agenda"

        val additionalParams = mutableMapOf<String, Any?>(
            "_id" to if (agendaDiscoverEnabled) "nav_agenda_discover" else "nav_agenda",
            "title" to title,
            "should_present_in_split_controller" to !agendaDiscoverEnabled,
            "should_trigger_first_action" to !agendaDiscoverEnabled
        )

        parametersTabId?.let {
            additionalParams.put("_tab_id", it)
        }

        val openNavAction = mapOf(
            "method" to if (source) "presentNav" else "openNav",
            "params" to additionalParams
        )

        return listOf(openNavAction).wrapAsMapOfEvents()
    }
}
