/*
 * Decides whether an app script request can be answered on the device and, if so, builds its
 * response with one of the navigation action classes. Both entry points first require an active
 * event in the repository and the local navigation flag on the remote config, and return null
 * otherwise. The script path is mapped to a NavigationActionType. Each type is then dispatched to
 * its action together with the active event, the script info and the translation provider. The
 * home launcher case re-enters executeAppScriptFlowLocally with an open-document request built
 * from event settings and application attributes, then hands the extracted parameters to
 * HomeLauncherAction. Exceptions thrown while handling are logged and turned into null.
 */
package com.prirero.android.appscripts

import app.config3.ConfigurationManager
import app.config3.RemoteConfig
import app.services.AppContainer
import app.i18n.TranslationProvider
import com.prirero.android.PrireRoApplication
import com.prirero.android.appscripts.custom.navigationaction.ComposePostAction
import com.prirero.android.appscripts.custom.navigationaction.EditProfileAction
import com.prirero.android.appscripts.custom.navigationaction.HomeLauncherAction
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.appscripts.custom.navigationaction.OpenAgendaAction
import com.prirero.android.appscripts.custom.navigationaction.OpenContactsAction
import com.prirero.android.appscripts.custom.navigationaction.OpenDocumentAction
import com.prirero.android.appscripts.custom.navigationaction.OpenLegalDocsAction
import com.prirero.android.appscripts.custom.navigationaction.OpenNewMeetingAction
import com.prirero.android.appscripts.custom.navigationaction.OpenOnlineDocumentAction
import com.prirero.android.appscripts.custom.navigationaction.ScannerAction
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import timber.log.Timber

/**
 * Some App Script flows are handled locally. This class is responsible for it
 */
class LocalAppScriptsExecutor(
            val configurationManager: ConfigurationManager,
            val repository: PrireRoRepository = AppContainer.domainManagerProvider(),
            val trHelper: TranslationProvider = AppContainer.userSessionServiceProvider() ) {

    /**
     * Returns the chosen action's result map. It returns null when local navigation is off, there
     * is no active event, the path matches no type, the home launcher config is missing, or an
     * action throws.
     */
    fun executeAppScriptFlowLocally(appScriptInfo: AppScriptInfo): Map<String, Any?>? {
        // The event check comes first, so the RemoteConfig cast is only evaluated when an event is
        // active. It runs outside runCatching, so a failed cast reaches the caller instead of
        // becoming null.
        if (!repository.hasActiveEvent() || !(configurationManager as RemoteConfig).isLocalNavigationEnabled) {
            return null
        }

        // Unknown paths end here, before any action is created.
        val actionType = NavigationActionType.from(appScriptInfo.getPath()) ?: return null
        return runCatching {
            when (actionType) {
                // MorselVisibilityAction and OpenLegalDocsAction are called without creating an
                // instance. The branches that call a constructor get a new action on every
                // request.
                NavigationActionType.MorselVisibility -> MorselVisibilityAction.handleAppScript(repository.getActiveEvent(), appScriptInfo, trHelper)
                NavigationActionType.OpenNewMeeting -> OpenNewMeetingAction().handleAppScript(repository.getActiveEvent(), appScriptInfo, trHelper)
                NavigationActionType.ComposePost -> ComposePostAction().handleAppScript(repository.getActiveEvent(), appScriptInfo, trHelper)
                NavigationActionType.OpenAgenda -> OpenAgendaAction().handleAppScript(repository.getActiveEvent(), appScriptInfo, trHelper)

                NavigationActionType.EditProfile -> EditProfileAction().handleAppScript(repository.getActiveEvent(), appScriptInfo, trHelper)
                NavigationActionType.OpenDocument -> OpenDocumentAction().handleAppScript(repository.getActiveEvent(), appScriptInfo, trHelper)
                NavigationActionType.OpenOnlineDocument -> OpenOnlineDocumentAction().handleAppScript(repository.getActiveEvent(), appScriptInfo, trHelper)
                NavigationActionType.HomeLauncher -> {
                    // The copy lets the source tag be added without changing the map held in
                    // application attributes. A missing config ends the whole call with null.
                    val params = findHomeNavConfig()?.toMutableMap() ?: return null
                    params += "source" to "home-launcher"
                    // The inner request passes through the same guards and
                    // NavigationActionType.from lookup as any other request. If it yields null,
                    // the home launcher yields null as well.
                    val innerResult = executeAppScriptFlowLocally(
                        AppScriptInfo.fromPathAndParams("actions/open-document", params))
                        ?: return null
                    // Two result shapes are accepted: a top-level "response" map, or an "events"
                    // list whose first element's "params" map is used. For example,
                    // {"events":[{"params":P}]} gives P. If the first event is not a map, the cast
                    // throws and the failure becomes null below.
                    val responseParams = innerResult["response"] as? Map<String, Any>
                        ?: ((innerResult["events"] as? List<*>)?.firstOrNull() as Map<*, *>?)?.get("params") as? Map<String, Any>

                    // HomeLauncherAction returns null if responseParams is null, so an inner
                    // result of neither shape produces no navigation.
                    val navAction = HomeLauncherAction(responseParams, ThemeHelper.getInstance()).handleAppScript(repository.getActiveEvent(), appScriptInfo, trHelper)
                    navAction
                }
                NavigationActionType.Scanner -> {
                    // The scanner template comes from application attributes under "nav_bcx_scan".
                    // A missing entry is passed on as null.
                    val navScanAttributes = PrireRoApplication.instance.attributes["nav_bcx_scan"] as Map<String, Any>?
                    ScannerAction(navScanAttributes).handleAppScript(repository.getActiveEvent(), appScriptInfo, trHelper)
                }
                NavigationActionType.OpenContacts -> OpenContactsAction().handleAppScript(repository.getActiveEvent(), appScriptInfo, trHelper)
                NavigationActionType.OpenLegalDocs -> OpenLegalDocsAction.handleAppScript(repository.getActiveEvent(), appScriptInfo, trHelper)
            }
        }.onFailure {
            // Only the exception's string form is logged, and getOrNull then turns the failure
            // into a null result.
            Timber.e("Exception in localAppScriptExecution: $it")
        }.getOrNull()
    }

    /**
     * Because this function is public and inline, everything its body touches, including the
     * constructor properties, must stay public.
     */
    inline fun <reified T> executeSourceLoadLocally(appScriptInfo: AppScriptInfo): T? {
        if (!repository.hasActiveEvent() || !(configurationManager as RemoteConfig).isLocalNavigationEnabled) {
            return null
        }

        val actionType = NavigationActionType.from(appScriptInfo.getPath()) ?: return null
        return runCatching {
            // Only MorselVisibility supports source loading. For any other type, the return inside
            // the inlined runCatching exits the whole function with null.
            when (actionType) {
                NavigationActionType.MorselVisibility -> {
                    MorselVisibilityAction.handleSourceLoad(repository.getActiveEvent(), appScriptInfo, trHelper, configurationManager)
                }
                else -> return null
            }
        }.onFailure {
            Timber.e("Exception in executeSourceLoadLocally: $it")
        }.getOrNull() as? T
    }

    /**
     * Follows eventSettings["home-launcher"]["item"]["fp_ext_id"] to an attribute key. For
     * example, an item {"fp_ext_id":"X"} returns attributes["X"]. Any missing or wrongly typed
     * step gives null. An attribute that is not a map throws, which the caller's runCatching turns
     * into null.
     */
    private fun findHomeNavConfig(): Map<String, Any>? {
        // Get the id of the home launcher's extension from the active event's settings
        val activeEvent = repository.getActiveEvent()
        val setting = activeEvent.eventSettings["home-launcher"] as? Map<String, Any> ?: return null
        val item = setting["item"] as? Map<String, Any> ?: return null
        val homeAttributeKey = (item["fp_ext_id"] as? String) ?: return null

        // Having the id, fetch its config from the application attributes
        return PrireRoApplication.instance.attributes[homeAttributeKey] as Map<String, Any>?
    }

}
