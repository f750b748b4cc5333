/*
 * Drives the loading screen shown while an event syncs: a view model built from the fragment
 * arguments emits sync events, and manageSyncAction turns each one into UI updates, dialogs or
 * navigation. During loading it removes the bottom bar, rotates sponsor images and runs the
 * one-time activation storyboard, putting it behind the set-lock screen when a lock is required
 * and no credentials exist yet. When loading completes it preloads the spotman menu, runs the
 * notification permission flow and only then navigates home, where it also flushes pending
 * universal links and per-event callbacks. Two local broadcast receivers, registered in onCreate
 * and removed in onDestroy, react to theme updates and to the before-start tasks finishing.
 */
package com.prirero.android.fragments.sync

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.get
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavAction
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumErrorSource
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.jnj.prirero.events.R
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoActivity
import com.prirero.android.PrireRoApplication
import com.prirero.android.activation.landingpage.presentation.LandingPageFragment
import com.prirero.android.api.PrireRoUri
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.events.eventlist.presentation.EventListFragment
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.LoadingCompleteSync
import com.prirero.android.fragments.sync.data.OfflineSync
import com.prirero.android.fragments.sync.data.SyncEvent
import com.prirero.android.fragments.sync.data.SyncEventType
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.lock.event.managers.EventLockManager
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.watermark.WatermarkViewModel
import com.prirero.android.pushtoken.PushTokenManager
import com.prirero.android.spotmanmenu.SpotManMenuViewModel
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.android.utils.NotificationPermissionStrings
import com.prirero.android.utils.PermissionUtils
import app.i18n.AndroidUtils
import app.i18n.ConsumableFlags
import app.i18n.ViewStyler
import directions.NavDocDirections
import app.branding.AnalyticsTracker
import app.branding.AppHelpers
import app.branding.NavDocArguments
import app.activation.compose.LandingPageDirections
import sync.loading.LoadingFragmentView2
import sync.loading.SyncFragmentAction
import sync.loading.SyncViewModelFactory
import app.lock.LockListenerExt
import app.lock.LockManagerHolder
import app.services.AppContainer
import timber.log.Timber
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The repository defaults to the one supplied by AppContainer, so the no-argument constructor the
 * fragment framework uses still has a data source; it is used for the active event in the
 * storyboard and watermark logic.
 */
class SyncFragment(
   private val repository: PrireRoRepository = AppContainer.domainManagerProvider()
) : CoreFragment() {

   private var _navView: LoadingFragmentView2? = null
   /**
    * Non-null view accessor that throws outside the window between onCreateView and onDestroyView;
    * code that may run after teardown, like the sponsor ticker, reads _navView instead.
    */
   private val navView get() = _navView!!
   /**
    * Assigned in onCreateView, so it must not be touched before the view exists.
    */
   private lateinit var syncViewModel: SyncViewModel

   private var _permissionRequest: ActivityResultLauncher<String>? = null

   private val spotManViewModel by activityViewModels<SpotManMenuViewModel>()

   private lateinit var themeUpdateReceiver: BroadcastReceiver

   private var snackbar: Snackbar? = null

   /**
    * Continuation stored by askNotificationPermissions and called once the permission flow ends by
    * any route; cleared in onDestroyView so a late result cannot navigate from a torn-down view.
    */
   private var onPermissionChecked: (() -> Unit)? = null

   /**
    * Runs the storyboard only when no lock credentials are stored; when credentials exist this
    * receiver does nothing.
    */
   private val beforeStartExecutedReceiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context?, intent: Intent?) {
         // 'Before Start' tasks have been executed
         if (AppContainer.appLockProvider().getLockCredentials() == null) {
            executeBeforeStartNav()
         }
      }
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      // Make sure we have the appropriate theme for the event.
      ThemeHelper.getInstance().let {
         // Makes the current theme the event theme before any view is inflated.
         it.eventTheme = it.theme
      }
      ViewStyler.mergeCache.clear()
      hasToolbar = false

      // Both receivers registered here stay active for the whole fragment lifetime and are
      // unregistered in onDestroy, not onDestroyView.
      AppContainer.localBroadcasterProvider().registerReceiver(
         beforeStartExecutedReceiver, IntentFilter("before_start_executed"))
      // Listening to theme updates event and update theme
      themeUpdateReceiver = object : BroadcastReceiver() {
         override fun onReceive(context: Context?, intent: Intent?) {
            updateStatusBarTheme()
         }
      }
      AppContainer.localBroadcasterProvider().registerReceiver(
         themeUpdateReceiver,
         IntentFilter("com.prirero.android.services.ChangesFeed.THEME_UPDATED_ACTION")
      )

      // Activity Result launchers have to be registered before the fragment is started, which is
      // why this happens in onCreate rather than when the permission is needed.
      _permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
         if (!isGranted) {
            GlobalRum.get()
               .addError("Pax notification permission refused.", RumErrorSource.LOGGER, null, emptyMap())
         } else {
            PushTokenManager.requestPushTokenIfNeeded()
         }
         // Runs whether or not the permission was granted, so a refusal still lets home navigation
         // go ahead.
         onPermissionChecked?.invoke()
      }

   }

   /**
    * POST_NOTIFICATIONS only exists as a runtime permission from Android 13, so older versions
    * skip the request, ask for the push token at once and continue right away.
    */
   private fun askNotificationPermissions(onPermissionChecked: () -> Unit) {
      this.onPermissionChecked = onPermissionChecked
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         requestNotificationPermission()
      } else {
         PushTokenManager.requestPushTokenIfNeeded()
         onPermissionChecked.invoke()
      }
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      val root = inflateThemedView(
         container,
         inflater,
         R.layout.fragment_sync,
         android.R.style.Theme_Black_NoTitleBar,
         false
      )
      // The factory gets the fragment arguments, and the model is scoped to this fragment, not the
      // activity.
      this.syncViewModel =
         ViewModelProvider(
            this,
            SyncViewModelFactory(arguments)
         )
            .get()
      // distinctUntilChanged drops an event equal to the one before it, and getContentIfNotHandled
      // lets each event act only the first time it is consumed, so re-observing after the view is
      // recreated does not replay navigation.
      syncViewModel.syncEvents.asLiveData()
         .distinctUntilChanged()
         .observe(viewLifecycleOwner) { syncEvent ->
            if (syncEvent.getContentIfNotHandled() != null) {
               manageSyncAction(syncEvent)
            }
         }
      // Built after the observer is attached; that is fine because LiveData only delivers once the
      // view lifecycle is started, after this method returns.
      this._navView = LoadingFragmentView2(this, root)
      return navView.view
   }

   /**
    * The watermark and event lock are applied as the loading screen goes away; the sponsor ticker
    * is shut down before the view reference is dropped.
    */
   override fun onDestroyView() {
      showOrHideWatermark()
      showEventLockEventually()

      onPermissionChecked = null
      navView.executor?.shutdown()
      _navView = null
      super.onDestroyView()
   }

   override fun onDestroy() {
      _permissionRequest = null
      LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(themeUpdateReceiver)
      LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(beforeStartExecutedReceiver)
      super.onDestroy()
   }

   override fun onResume() {
      super.onResume()
      (activity as? AppCompatActivity)?.supportActionBar?.hide()
   }

   /**
    * Runs the activation storyboard at most once per active event. If the app attributes hold a
    * storyboard config, a document entry opens that document; otherwise an edit_profile flag of
    * true runs the edit-profile script; with neither, nothing opens. The event is marked checked
    * in every case where the config exists and saved on the app scope in the background.
    */
   private fun executeBeforeStartNav() {
      if (repository.hasActiveEvent()) {
         val activeEvent = repository.getActiveEvent()
         if (!activeEvent.isActivationStoryboardChecked) {
            val captureUtils = PrireRoApplication.captureUtils
            if (captureUtils.application.attributes.containsKey(ACTIVATION_STORYBOARD_CONFIG_KEY)) {
               // The config value has to be a non-null map; any other value throws here.
               val storyboardConfig = captureUtils.application.attributes[ACTIVATION_STORYBOARD_CONFIG_KEY]!! as Map<*, *>

               val doc = storyboardConfig[DOC_KEY]
               val editProfile = storyboardConfig[EDIT_PROFILE_KEY] as? Boolean

               if (doc != null) {
                  // For example, a config with document set to X becomes method openDocument with
                  // params X and is run against this fragment.
                  val uri = mapOf<String, Any>(
                     "method" to OPEN_DOC_KEY,
                     "params" to doc
                  )

                  PrireRoUri.fromParams(uri).toFunction().execute(this)
               } else if (editProfile == true) {
                  // In case doc path was null editProfile could be set to true, so let's try to handle this case as well
                  val uri = mapOf<String, Any>(
                     "method" to RUN_SCRIPT_KEY,
                     "params" to mapOf<String, Any>(
                        PATH_KEY to ACTION_EDIT_PROFILE_KEY
                     )
                  )

                  PrireRoUri.fromParams(uri).toFunction().execute(this)
               }

               // Mark storyboard as consumed
               activeEvent.isActivationStoryboardChecked = true
               AppContainer.scope.launch {
                  repository.updateEvent(activeEvent)
               }
            }
         }
      }
   }

   private fun hideConnectivitySnackbar() {
      snackbar?.dismiss()
   }

   /**
    * Dispatches on the event type; ERROR, OFFLINE and EVENT_LOADING_COMPLETE cast to their
    * subclasses, so the type and subclass have to match.
    */
   fun manageSyncAction(syncEvent: SyncEvent) {
      when (syncEvent.type) {
         SyncEventType.START_ACTIVATION -> {
            // Switches the loading label to the activating text and shows the progress bar.
            navView.viewHolder.loadingText.text = getTrHelper().translate("instantiation.activating")
            navView.showProgressBar()
         }
         SyncEventType.EVENT_LOADING -> {
            removeBottomBar()
            // May show the set-lock screen first; see safelyExecuteBeforeStartNav.
            safelyExecuteBeforeStartNav()

            // start sponsors ticker
            val sponsors = ThemeHelper.getInstance().theme.default.get("sponsors")
            sponsors?.let { names ->
               // Starts immediately and repeats every 2 seconds until the executor is shut down in
               // onDestroyView; each tick shows the next sponsor image.
               val next = AtomicInteger()
               navView.executor.scheduleAtFixedRate(
                  {
                     val sponsorsView = _navView?.viewHolder?.sponsors
                     // The counter wraps through the list: with three names, ticks 0, 1, 2, 3 show
                     // indices 0, 1, 2, 0; maxOf keeps the modulo from dividing by zero when the
                     // list is empty.
                     val name = names.get(next.getAndIncrement() % maxOf(names.size(), 1))?.asText()
                     sponsorsView?.post { ThemeHelper.getInstance().loadBackgroundImage(name, null, sponsorsView, null, null) }
                  },
                  0,
                  2,
                  TimeUnit.SECONDS
               )
            }
         }
         SyncEventType.EVENT_LOADING_COMPLETE -> {
            updateStatusBarTheme()

            // EVENT_LOADING_COMPLETE events are expected to be LoadingCompleteSync; any other type
            // throws ClassCastException here.
            val loadingCompleteSync = syncEvent as LoadingCompleteSync
            val (navDoc) = loadingCompleteSync

            preloadSpotmanMenu()
            hideConnectivitySnackbar()

            // Home navigation waits for the permission flow. The callback runs after the system
            // result, after the pre-permission dialog's cancel button or cancellation, or at once below
            // Android 13.
            askNotificationPermissions { openHomeFragment(navDoc, false) }
         }
         SyncEventType.ERROR -> {
            val errorSync = syncEvent as ErrorSync
            // Destructured in declaration order: error code, translation key, then whether the
            // user has an account.
            val (uiErrorCode, i18nKey, hasAccount) = errorSync
            showErrorDialog(uiErrorCode, i18nKey, hasAccount)
         }
         SyncEventType.OFFLINE -> {
            val offlineSync = syncEvent as OfflineSync
            // Offline data goes straight home, without the notification permission flow.
            openHomeFragment(offlineSync.navDocHome, true)
         }
         SyncEventType.UNKNOWN -> {
            // Nothing to do for this event
         }
      }
   }

   /**
    * Rebuilds the graph entries needed for the home screen before navigating. The offline home
    * destination is removed and added again, so repeated calls leave a single copy, and an action
    * with fade animations is put on it. Online navigation uses the nav document directions, while
    * offline navigation uses the landing page directions with offline options.
    */
   private fun openHomeFragment(navDoc: NavDoc, isOffline: Boolean) {
      val navController = findNavController()
      val graph = navController.graph
      val navigatorProvider = navController.navigatorProvider

      // Register the offline home destination and the action leading to it
      NavDocArguments.removeDestination(graph, R.id.fragment_offline_home)
      NavDocArguments.addDestination(
         navigatorProvider,
         graph,
         NavDirectionsType.OFFLINE_HOME,
         R.id.fragment_offline_home
      )
      val offlineHomeNavOptions = navOptions {
         anim {
            enter = R.anim.fade_in
            exit = R.anim.fade_out
            popEnter = R.anim.fade_in
            popExit = R.anim.fade_out
         }
      }
      graph.putAction(
         R.id.to_fragment_offline_home,
         NavAction(R.id.fragment_offline_home, offlineHomeNavOptions, bundleOf())
      )

      NavDocArguments.putNavDoc(navigatorProvider, navController.graph, navDoc.navDirectionsType)
      if (isOffline) {
         navController.navigate(LandingPageDirections(4), NavDocArguments.offlineNavOptions())
      } else {
         navController.navigate(NavDocDirections(navDoc), NavDocArguments.onlineNavOptions())
      }

      // Gives the storyboard another chance once home is shown; the checked flag stops it running
      // twice.
      safelyExecuteBeforeStartNav()

      // Notify the listeners waiting for the active event
      val appHelper = AppContainer.appHelperProvider()
      val activeEvent = AppContainer.domainManagerProvider().getActiveEvent()
      AppContainer.universalLinkHandler.executePendingUniversalLinks()
      val pendingCallbacks = appHelper.pendingCallbacks
      // remove takes the list out before the callbacks run, so each waiting callback fires only
      // once for this event.
      if (pendingCallbacks.containsKey(activeEvent) && pendingCallbacks[activeEvent] != null) {
         val callbacks = pendingCallbacks.remove(activeEvent)
         for (callback in callbacks ?: emptyList()) {
            callback.onEvent(activeEvent)
         }
      }
   }

   /**
    * When the app lock is on but no credentials are set, the set-lock screen comes first and the
    * storyboard runs from the lock listener; otherwise it runs at once.
    */
   fun safelyExecuteBeforeStartNav() {
      val lockScreenController = LockManagerHolder.manager
      if (lockScreenController.isLockEnabled && AppContainer.appLockProvider().getLockCredentials() == null) {
         lockScreenController.showLockScreen(LockCommand.SHOW_SET_LOCK, parentFragmentManager)
         lockScreenController.lockListenerExt = LockListenerExt {
            executeBeforeStartNav()
         }
      } else {
         executeBeforeStartNav()
      }
   }

   /**
    * Injects the spotman nav document from the app attributes. If the consumable flag was set, it
    * is cleared and the injection is skipped for this call; otherwise the map is converted and
    * pushed to the shared view model. Conversion errors, including a null result hitting the !!,
    * are logged and swallowed.
    */
   private fun preloadSpotmanMenu() {
      // Inject nav_spotman if attribute was set
      (PrireRoApplication.captureUtils.application.attributes["nav_spotman"] as Map<String, Any>?)
         ?.takeIf { !ConsumableFlags.loaded.getAndSet(false) }
         ?.let {
            try {
               val spotmanNavDoc = JsonMapperProvider.getMapper().convertValue(it, EnumNavDoc::class.java)
               spotManViewModel.updateNavDoc(spotmanNavDoc!!, false)
            } catch (exception: Exception) {
               Timber.e("Exception mapping new navdoc")
            }
         }
   }

   /**
    * Only acts when the host is PrireRoActivity; the removal is committed asynchronously.
    */
   private fun removeBottomBar() {
      (activity as? PrireRoActivity)?.let {
         val bottomBar = it.supportFragmentManager.findFragmentById(R.id.flBottomNavigation)
         bottomBar?.let { fragment ->
            it.supportFragmentManager
               .beginTransaction()
               .remove(fragment)
               .commit()
         }
      }
   }

   /**
    * When the explanatory dialog is shown, the system request is launched from its OK button
    * instead of here.
    */
   private fun requestNotificationPermission() {
      if (!showPrePermissionRequestDialog()) {
         _permissionRequest?.launch(Manifest.permission.POST_NOTIFICATIONS)
      }
   }

   /**
    * Returns true only when the permission is needed and not yet held, after showing a dialog in
    * German or English based on the language code. OK launches the system request, while Cancel or
    * dismissing calls the stored continuation directly. Returns false when no dialog was needed,
    * so the caller launches the request itself.
    */
   private fun showPrePermissionRequestDialog(): Boolean {
      if (PermissionUtils.needsNotificationPermission() && !AppHelpers.hasPermissions(Manifest.permission.POST_NOTIFICATIONS)) {
         val builder = MaterialAlertDialogBuilder(requireContext(), R.style.CustomDialogTheme)
            .setTitle(
               if (AndroidUtils.languageCode().startsWith("de")) {
                  NotificationPermissionStrings.requestMessageDe
               } else {
                  NotificationPermissionStrings.requestMessageEn
               }
            )
            .setPositiveButton(
               getTrHelper().translate("general.ok")
            ) { _, _ ->
               _permissionRequest?.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            .setNegativeButton(
               getTrHelper().translate("general.cancel")
            ) { _, _ ->
               onPermissionChecked?.invoke()
            }
            .setOnCancelListener {
               onPermissionChecked?.invoke()
            }
            .setMessage(
               if (AndroidUtils.languageCode().startsWith("de")) {
                  NotificationPermissionStrings.revokeMessage
               } else {
                  NotificationPermissionStrings.title
               }
            )
         builder.show()
         return true
      } else {
         return false
      }
   }

   /**
    * The watermark shows only for test events whose user email does not end with a fixed domain
    * suffix; with no active event the view is left as it is.
    */
   private fun showOrHideWatermark() {
      if (repository.hasActiveEvent()) {
         val activeEvent = repository.getActiveEvent()
         val watermarkState = if (activeEvent.isTestEvent && activeEvent.userEmail.endsWith("@vendor.example").not()) {
            WatermarkViewModel.WatermarkState.VISIBLE
         } else {
            WatermarkViewModel.WatermarkState.GONE
         }
         val view = activity?.findViewById<View>(R.id.watermark)
         when (watermarkState) {
            WatermarkViewModel.WatermarkState.VISIBLE -> { view?.isVisible = true }
            WatermarkViewModel.WatermarkState.GONE -> { view?.isVisible = false }
         }
      }
   }

   private fun showEventLockEventually() {
      EventLockManager.showEventLockEventually(parentFragmentManager)
   }

   /**
    * The lambda runs from the error dialog and sends users with an account to the event list,
    * others to the landing page; navigation failures are logged, not rethrown.
    */
   private fun showErrorDialog(uiErrorCode: Int, i18nKey: String, hasAccount: Boolean) {
      AnalyticsTracker.showErrorDialog(parentFragmentManager, uiErrorCode, i18nKey) {
         val navDir = if (hasAccount) {
            EventListFragment.navDirection(false)
         } else {
            LandingPageFragment.navDirection(false)
         }
         try {
            findNavController().navigate(
               navDir,
               NavDocArguments.onlineNavOptions()
            )
         } catch (e: Exception) {
            Timber.e(e)
         }
      }
   }

   /**
    * Does nothing without a view. From Android 11 the controller comes from the view; before that,
    * the context chain is unwrapped through ContextWrapper base contexts until an Activity is
    * found. A light appearance sets light status bars, meaning dark icons.
    */
   private fun updateStatusBarTheme() {
      view?.let {
         val windowInsetsController = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.getWindowInsetsController(it)
         } else {
            fun getActivity(context: Context): Activity? {
               var currentContext = context
               while (currentContext is ContextWrapper) {
                  if (currentContext is Activity) {
                     return currentContext
                  }
                  currentContext = currentContext.baseContext
               }
               return null
            }

            getActivity(it.context)?.let { activity ->
               activity.window?.let { window -> WindowInsetsControllerCompat(window, it) }
            }
         }

         if (windowInsetsController != null) {
            val isLightAppearance = ContrastModeHelper.Appearance.Light == AppContainer.contrastModeHelperProvider().appearance
            windowInsetsController.isAppearanceLightStatusBars = isLightAppearance
         }
      }
   }

   /**
    * Name this screen reports as its view.
    */
   override fun getViewName(): String = "sync"

   companion object {
      /** The home navigation that waits for the notification permission once the event has loaded. */
      @JvmStatic
      fun onSyncDocumentLoaded(fragment: SyncFragment, navDoc: NavDoc) = fragment.openHomeFragment(navDoc, false)

      /**
       * Keys read from the storyboard config and used to build the function URIs in
       * executeBeforeStartNav.
       */
      const val ACTIVATION_STORYBOARD_CONFIG_KEY = "actstoryboard_config"
      const val DOC_KEY = "document"
      const val FROM_DEEPLINK = "from_deeplink"
      const val ACTION_EDIT_PROFILE_KEY = "actions/edit-profile"
      const val LOAD_OFFLINE_DATA = "load_offline_data"
      const val EDIT_PROFILE_KEY = "edit_profile"
      const val RUN_SCRIPT_KEY = "runscript"
      const val PATH_KEY = "path"
      const val OPEN_DOC_KEY = "openDocument"
      const val OPEN_FROM_LOGIN_SCREEN_ARG = "open_from_login_screen"

      const val NAV_NAME = "instantiation_nav"
      const val IS_INVITATION = "is_invitation"

      /**
       * Bundles the event id, languages, init script, parameters, activation data and invitation
       * flag into the action that opens this fragment.
       */
      @JvmStatic
      fun syncFragmentDirections(
         eventId: String,
         trLanguages: String?,
         initscript: String?,
         scriptParams: SyncParams?,
         activationPlus: NodeInfo.ActivationPlus?,
         isInvitation: Boolean
      ): NavDirections =
         SyncFragmentAction(
            eventId,
            trLanguages,
            initscript,
            scriptParams,
            activationPlus,
            isInvitation
         )

   }
}
