/*
 * Hosts a Compose-rendered web view screen whose URLs, reloads and JavaScript all go through
 * WebViewViewModel. While resumed, it listens for local web view broadcasts. Reload callbacks
 * arrive through a CoreFragmentListener of kind 1. Notification data of the web view type is
 * turned into JSON and rendered into the nav doc's JavaScript template; any other type forces a
 * reload. The window's soft input mode is saved when the view is created, switched to
 * adjust-resize, and restored when the view is destroyed.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import broadcast.BroadcastManager
import com.fasterxml.jackson.core.JsonProcessingException
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.webview.WebViewViewModel
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.android.utils.RenderValues
import app.services.AppContainer
import app.i18n.TemplateRenderer
import timber.log.Timber
import websocket.WebSocketManager

class WebViewNavFragment(
    val repository: PrireRoRepository = AppContainer.domainManagerProvider(),
    val webSocketManager: WebSocketManager = AppContainer.webSocketManagerProvider(),
    val localBroadcaster: BroadcastManager = AppContainer.localBroadcasterProvider(),
) : NavFrg<WebViewNavDoc>(), UrlLoadingTarget {

    /**
     * Holds the activity's soft input mode from before this fragment changed it. It falls back to
     * 0 when no window attributes were available.
     */
    private var currentSoftInputMode = 0
    val viewModel: WebViewViewModel by viewModels {
        WebViewViewModel.Factory(this, arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // The composition is disposed with the view tree's lifecycle, which ends in onDestroyView,
        // not merely when the ComposeView detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            WebViewEventsContent(this@WebViewNavFragment, this)
        }
    }

    override fun loadUrlOnTarget(url: String) {
        viewModel.onNewUrlData(url)
    }

    override fun onReloadTriggered() {
        viewModel.forceReload()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // A configuration change keeps the load job alive for the recreated view. A null activity
        // also skips cancellation.
        if (activity?.isChangingConfigurations == false) {
            viewModel.cancelLoadJob()
        }

        // requireActivity throws if the fragment is no longer attached when its view is destroyed.
        restoreSoftInputMode(requireActivity())
    }

    private fun restoreSoftInputMode(activity: FragmentActivity) {
        activity.window.setSoftInputMode(currentSoftInputMode)
    }

    override fun onPause() {
        super.onPause()

        // Unregistering here pairs with the registration in onResume, so broadcasts are only
        // received while resumed.
        localBroadcaster.unregisterReceiver(webViewBroadCastReceiver)
    }

    override fun getViewName(): String = "frontstage-page"

    override fun onResume() {
        super.onResume()

        localBroadcaster.registerReceiver(
            webViewBroadCastReceiver,
            IntentFilter(NOTIFY_WEB_VIEW_BROADCAST)
        )

        // The UI state is reloaded on every resume, not only on first creation.
        viewModel.loadUiState()
    }

    override fun onStop() {
        super.onStop()

        if (activity?.isChangingConfigurations == false) {
            viewModel.cancelLoadJob()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        saveCurrentSoftKeyboardInputMode()

        setSoftKeyboardInputMode()
    }

    /**
     * Each call builds a new listener whose kind 1 routes notifications back to onNotificationData
     * and reloads to onReloadTriggered.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver = CoreFragmentListener(this, 1)

    private fun saveCurrentSoftKeyboardInputMode() {
        currentSoftInputMode = activity?.window?.attributes?.softInputMode ?: 0
    }

    private fun setSoftKeyboardInputMode() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
        // Only the web view notify action runs JavaScript; any other notification type, such as a
        // data update, triggers a full reload.
        if (notificationType == NOTIFY_WEB_VIEW_BROADCAST) {
            runOnNotificationJs(notificationData)
        } else {
            onReloadTriggered()
        }
    }

    private fun shouldCache(): Boolean {
        return !navDoc.isNoCache()
    }

    fun runOnNotificationJs(data: Map<String, Any>) {
        try {
            // If the map cannot be serialized, the exception is caught below and only logged, so
            // no JavaScript reaches the view model.
            val notifyDataStr = JsonMapperProvider
                .getMapper()
                .writeValueAsString(data)

            navDoc.onNotificationJsTemplate?.let {
                // A null or empty template sends nothing to the web view.
                if (!TextUtils.isEmpty(it)) {
                    val context: RenderValues = RenderValues()
                    // The serialized JSON is exposed to the template under the key data, so a map
                    // of id to 5 renders as {"id":5} wherever the template reads data.
                    context.put("data", notifyDataStr)
                    // The double-bang operator throws if the renderer returns null for the
                    // template.
                    val js: String = TemplateRenderer.renderTemplate(
                        context,
                        it
                    )!!
                    viewModel.onNewJsData(js)
                }
            }
        } catch (e: JsonProcessingException) {
            Timber.d(e, "Unable to deliver notification to webview: $data")
        }
    }

    /**
     * Built once per fragment, so the same receiver instance is registered in onResume and
     * unregistered in onPause.
     */
    private val webViewBroadCastReceiver: BroadcastReceiver = CoreFragmentBroadcastReceiver(this, 3)

    companion object {
        private const val IS_REGISTERED_KEY = "is_registered"
        private const val SESSION_ID_KEY = "sessionId"
        private const val MODEL_ID_KEY = "model_id"
        private const val NOTIFY_REGISTRATION_STATUS = "session_registration:status"
        private val TAG = "WebViewNavFragment"
        // Serves both as the broadcast action in the intent filter and as the notification type
        // that selects the JavaScript path.
        const val NOTIFY_WEB_VIEW_BROADCAST = "webview:notify"
        const val DATA_WEB_VIEW_BROADCAST = "webview:data"
    }
}
