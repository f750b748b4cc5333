/*
 * Hosts the app's single navigation graph, receives the app's broadcasts and routes every incoming
 * intent to a screen. onCreate installs the splash screen and records the screen size in dp. It
 * then inflates the graph, restoring the home NavDoc and bottom-bar directions saved by
 * onSaveInstanceState, registers a system battery receiver plus a group of local receivers, and
 * finally routes the launch intent through handleIntent. onNewIntent feeds later intents through
 * the same path. The app-lock check is posted from onStart and onMultiWindowModeChanged and shares
 * ExecutorConstants.lockState with onActivityResult, which marks returns from pickers so onStart
 * can skip the check. onDestroy unregisters what onCreate registered.
 */
package com.prirero.android

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.jnj.prirero.events.R
import com.prirero.android.activation.activationpage.presentation.ActivationViewModel
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.intents.AccountLoginPasswordRecoveryIntent
import com.prirero.android.intents.ActivationIntent
import com.prirero.android.intents.InvitationIntent
import com.prirero.android.intents.ResetAppLockIntent
import com.prirero.android.intents.PrireRoIntent
import com.prirero.android.intents.PrireRoIntent.PrireRoIntentType as IntentType
import com.prirero.android.lock.app.set.SetLockFragment
import com.prirero.android.lock.event.managers.EventLockManager
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.elements.PrireRoWebView
import com.prirero.android.utils.UriUtils
import com.prirero.android.utils.analytics.events.ReadNotificationEvent

import app.lambdas.EventActionHandler as ActiveEventCallback
import app.lambdas.LambdaDispatcher as ActiveEventObserver
import activity.BatteryChangedReceiver
import app.lambdas.EventSelectedHandler
import app.lambdas.NavArguments as IntentNavDirections
import app.lambdas.ResultCallback as LauncherResultCallback
import app.lambdas.NavDestinationListener
import app.lambdas.PdfViewCallbacks
import activity.ReferenceKey
import app.lambdas.PrireRoActionReceiver
import activity.SpotMeFunctionReceiver
import analytics.AnalyticsConfig
import app.lock.LockManagerHolder
import app.i18n.AndroidUtils
import common.DialogQueue
import app.i18n.ScanFlags
import app.i18n.TranslationProvider as Translator
import ef.aa_2
import livedata.SingleEventObserver
import app.core.executors.AppLockState
import app.core.executors.ExecutorConstants
import app.branding.NavDocArguments
import app.lock.LockScreenController
import androidx.core.os.bundleOf
import androidx.activity.result.PickVisualMediaRequest
import androidx.health.connect.client.PermissionController
import android.view.WindowManager
import com.prirero.android.lock.data.LockCommand
import app.network2.ConnectionStateReceiver
import app.network2.SyncUpdateReceiver
import resetcode.ResetAppCode
import app.services.AppContainer

import java.io.File

import timber.log.Timber

/**
 * Main screen activity; implements PdfViewCallbacks, so it also answers getViewName for that
 * interface.
 */
class PrireRoActivity : AppCompatActivity(), PdfViewCallbacks {

    companion object

    /**
     * Routes an intent by its kind. The notification action wins even when data is also set; other
     * intents are handled only if they carry a URI that PrireRoIntent accepts.
     */
    fun handleIntent(intent: Intent) {
        // The literal is compared first, so an intent with a null action gives false instead of
        // throwing.
        if ("com.prirero.android.notification" == intent.action) {
            val notificationUrls =
                intent.getStringArrayListExtra("notification_urls")
            // Only a missing list counts as no URLs; an empty list still sets hasUrls.
            val hasUrls = notificationUrls != null
            val eventId = intent.getStringExtra("event_id")
            val personId = intent.getStringExtra("person_id")
            val hasLive = intent.getBooleanExtra("live_interactivity", false)

            // A missing extra gives null; a value of another serializable type would fail this
            // cast with ClassCastException.
            val appScript =
                intent.getSerializableExtra("app_script") as AppScriptInfo?
            val hasAppScript = appScript != null && eventId != null && personId != null
            // Like hasAppScript, live interactivity only counts when both the event and person ids
            // are present.
            val hasLiveInteractivity = hasLive && eventId != null && personId != null

            // The read event is tracked for every notification intent, even when nothing is
            // fetched below.
            AnalyticsConfig.tracker.track(ReadNotificationEvent())
            // Example: live_interactivity true, no URLs, no app_script, both ids set:
            // hasLiveInteractivity is true, so the event is fetched. With person_id missing, every
            // branch fails here and only the analytics event is sent.
            if ((hasUrls || hasLiveInteractivity || hasAppScript) && eventId != null && personId != null) {
                // The handler receives every flag computed above plus the original intent and URL
                // list, so the work done after the event loads can depend on all of them.
                AppContainer.appHelperProvider().getEventById(eventId, personId, EventSelectedHandler(this,
                    eventId, personId, hasLive, hasAppScript, hasLiveInteractivity, intent, appScript,
                    hasUrls, notificationUrls))
            }
        } else if (intent.data != null) {
            // Only URIs that PrireRoIntent reports as its own scheme are routed; other data
            // intents are ignored.
            val prireroIntent = PrireRoIntent(intent)
            if (prireroIntent.prireRoScheme) {
                val intentType = prireroIntent.intentType
                when (intentType) {
                    IntentType.ACTIVATION -> {
                        val activationIntent = ActivationIntent(intent)
                        val activationId = activationIntent.activationCode
                        // Only the activation code is taken from the link; the remaining sync
                        // arguments are fixed as null/false, marked as not opened from the event
                        // list.
                        val syncFragment = SyncFragment.syncFragmentDirections(
                            activationId,
                            null,
                            null,
                            SyncParams.openedFromEventList(false),
                            null,
                            false
                        )

                        // handleIntent is first called at the end of onCreate, after setGraph, so
                        // navController already holds the graph here.
                        navController!!.navigate(syncFragment)
                    }
                    IntentType.INVITATION -> {
                        val invitationIntent = InvitationIntent(intent)
                        val token = invitationIntent.invitationToken
                        // An empty invitation token stores nothing and gives the user no feedback.
                        if (token.isNotEmpty()) {
                            val email = invitationIntent.email
                            // The third argument is a callback handed to storeEmailAccount; it
                            // captures this activity and the email.
                            AppContainer.appHelperProvider().storeEmailAccount(email, token,
                                { com.pspdfkit.document.image.b_2(1, this, email)() })
                        }
                    }
                    IntentType.RESET_APP_LOCK -> {
                        val resetAppLockIntent = ResetAppLockIntent(intent)
                        // Checks the stored reset code and opens the screen to set a new lock
                        val appLockManager = LockManagerHolder.manager
                        // The same encrypted preferences file "appLockPreferences" is read below
                        // both to test for a code and to parse it.
                        val fragmentManager: FragmentManager? = supportFragmentManager
                        if (fragmentManager == null) {
                            throw RuntimeException("FragmentManager is NULL!")
                        }
                        val appTranslator = AppContainer.userSessionServiceProvider()
                        // A missing key reads as the empty default, which is treated as no reset
                        // code stored.
                        val savedCode = AppContainer.createEncryptedPrefs("appLockPreferences")
                            .getString("resetAppCode", "")!!
                        // A Kotlin constructor call never yields null, so this is true exactly
                        // when the stored text is non-empty.
                        val hasResetCode = (if (savedCode.isNotEmpty()) ResetAppCode(savedCode) else null) != null
                        val lockApplication = appLockManager.application
                        if (hasResetCode) {
                            // The stored code is parsed again here so its client code and code
                            // value can be compared with the link.
                            val storedCode = AppContainer.createEncryptedPrefs("appLockPreferences")
                                .getString("resetAppCode", "")!!
                            var resetAppCode: ResetAppCode? = null
                            if (storedCode.isNotEmpty()) {
                                resetAppCode = ResetAppCode(storedCode)
                            }
                            val codeClient = resetAppCode!!.clientCode
                            // Both parts must match. Example: the stored code belongs to client A
                            // with value X and the link carries X, but the lock application
                            // reports client B, so the expired toast is shown.
                            if (codeClient == lockApplication.clientCode && resetAppLockIntent.token == resetAppCode.code) {
                                // Blanking the stored code makes the reset link single-use: a
                                // second tap finds the empty default and gets the expired toast.
                                val editor = AppContainer.createEncryptedPrefs("appLockPreferences").edit()
                                editor.putString("resetAppCode", "")
                                editor.apply()
                                // Any lock dialog already showing under the shared tag is
                                // dismissed before SetLockFragment is added under that same tag.
                                val lockFragment = fragmentManager.findFragmentByTag("app_lock_fragment")
                                if (lockFragment != null) {
                                    (lockFragment as DialogFragment).dismiss()
                                }
                                val transaction = fragmentManager.beginTransaction()
                                // In order these are enter, exit, pop-enter and pop-exit: the new
                                // screen fades in over a frozen background and fades out when
                                // popped.
                                transaction.setCustomAnimations(R.anim.fade_in, R.anim.freeze,
                                    R.anim.freeze, R.anim.fade_out)
                                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                // The fragment is added on top of activity_container, not swapped
                                // in, so the screen underneath stays in place.
                                transaction.add(R.id.activity_container, SetLockFragment.newInstance(),
                                    "app_lock_fragment")
                                transaction.commit()
                            } else {
                                // A code that does not match shows the same translated "code
                                // expired" message as a missing code.
                                Toast.makeText(lockApplication,
                                    appTranslator.translate("app_lock.forgot_password.code_expired"),
                                    Toast.LENGTH_LONG).show()
                            }
                        } else {
                            Toast.makeText(lockApplication,
                                appTranslator.translate("app_lock.forgot_password.code_expired"),
                                Toast.LENGTH_LONG).show()
                        }
                    }
                    IntentType.PASSWORD_RECOVERY -> {
                        val accountLoginPasswordRecoveryIntent =
                            AccountLoginPasswordRecoveryIntent(intent)
                        // The recovery token travels to the reset-password destination as its
                        // "token" string argument.
                        val resetPasswordArgs = Bundle()
                        resetPasswordArgs.putString("token",
                            accountLoginPasswordRecoveryIntent.resetPasswordToken)
                        navController!!.navigate(R.id.to_fragment_reset_account_password,
                            resetPasswordArgs, null)
                    }
                    // Short links are handed over whole; other intent types fall into the empty
                    // else branch and are ignored.
                    IntentType.SHORTLINK -> AppContainer.universalLinkHandler
                        .handleUniversalLink(prireroIntent)
                    else -> {}
                }
            }
        }
    }

    /**
     * Hides or shows both system bars. Android 11 (API 30) and later use WindowInsetsController;
     * older versions toggle system UI visibility flags.
     */
    fun applyFullscreen(isFullscreen: Boolean) {
        val window = window

        // setDecorFitsSystemWindows(false) lets content draw into the area the bars vacate while
        // fullscreen.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(!isFullscreen)
            val controller = getWindow().insetsController
            if (controller != null) {
                // Status and navigation bars are always hidden or shown together.
                val types = WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                if (isFullscreen) {
                    controller.hide(types)
                } else {
                    controller.show(types)
                }
            }
        } else {
            val decorView = window.decorView
            // The current flags are the starting point and only the six below are added or
            // removed, so flags set elsewhere survive. Example: a light status bar flag is kept by
            // the and with flags.inv().
            var uiOptions = decorView.systemUiVisibility
            val flags = View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

            uiOptions = if (isFullscreen) {
                uiOptions or flags
            } else {
                uiOptions and flags.inv()
            }
            decorView.systemUiVisibility = uiOptions
        }
    }

    override fun getFragmentManager(): android.app.FragmentManager {
        return super.getFragmentManager()
    }

    /**
     * A fixed name, the same on every call, reported through PdfViewCallbacks.
     */
    override fun getViewName(): String {
        return "main-screen"
    }

    /**
     * Resolved when the activity object is constructed, before onCreate runs.
     */
    val translator: Translator = AppContainer.userSessionServiceProvider()
    /**
     * Each PrireRoActionReceiver gets this activity and a different number from 0 to 6. Every
     * receiver except pickFromGalleryReceiver is registered in onCreate; that one is registered in
     * onStart.
     */
    val pickFromGalleryReceiver = PrireRoActionReceiver(this, 0)
    val batteryChangedReceiver = BatteryChangedReceiver()
    val prireRoFunctionReceiver = SpotMeFunctionReceiver(this)
    val homeUpdateReceiver = PrireRoActionReceiver(this, 2)
    val themeUpdatedReceiver = PrireRoActionReceiver(this, 1)
    val inAppNotificationReceiver = PrireRoActionReceiver(this, 4)
    val connectivityReceiver = ConnectionStateReceiver(this)
    val contentUpdateReceiver = SyncUpdateReceiver(this)
    val inAppDialogReceiver = PrireRoActionReceiver(this, 3)
    val navigateToReceiver = PrireRoActionReceiver(this, 5)
    val conversationReceiver = ReferenceKey(this)
    val activationTeardownReceiver = PrireRoActionReceiver(this, 6)
    /**
     * All receivers except batteryChangedReceiver register through this in-app broadcaster rather
     * than the system.
     */
    val broadcastManager = AppContainer.localBroadcaster
    /**
     * Held from the moment a file chooser opens until the 1004 result is delivered, then cleared.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Keeps the last URI array handed to the file chooser callback, which may be null on cancel.
     */
    var fileChooserResult: Array<Uri>? = null
    /**
     * These view references are assigned from the layout in onCreate and stay null before that.
     */
    @JvmField var inAppNotificationLayout: CoordinatorLayout? = null
    @JvmField var mainConstraintLayout: ConstraintLayout? = null
    @JvmField var navHostContainer: FragmentContainerView? = null
    @JvmField var bottomNavigationContainer: FragmentContainerView? = null
    /**
     * Assigned in onCreate; every method that uses it must run after that.
     */
    lateinit var navController: NavController

    /**
     * Destination ids kept in a HashSet so membership checks are constant time.
     */
    @JvmField val fragmentIds: Set<Int> = HashSet(
        listOf(
            R.id.fragment_native_session_scanner,
            R.id.fragment_universal_capture,
            R.id.fragment_splash,
            R.id.fragment_sync,
            R.id.fragment_landing,
            R.id.fragment_player,
            R.id.fragment_email_login,
            R.id.fragment_email_success,
            R.id.fragment_email_form,
            R.id.fragment_sso,
            R.id.fragment_event_login,
            R.id.fragment_account_login_landing,
            R.id.fragment_account_login,
            R.id.fragment_account_password,
            R.id.fragment_reset_account_password,
            R.id.fragment_account_create,
            R.id.fragment_password_recover,
            R.id.fragment_universal_login,
            R.id.fragment_activation_list,
            R.id.fragment_lead_details,
            R.id.fragment_lead_lookup,
            R.id.fragment_lead_lookup_results,
            R.id.fragment_lead_lookup_result_details
        )
    )
    /**
     * Requests Health Connect permissions; the result callback is empty, so the granted set is not
     * used here.
     */
    val providerLauncher: ActivityResultLauncher<Set<String>> =
        registerForActivityResult(PermissionController.createRequestPermissionResultContract(aa_2.a(3194))) { }
    /** Asks for one permission; the grant goes to resultCallback. */
    @JvmField val contentLauncherHolder: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), LauncherResultCallback(this, 0))
    /** Picks images (PrireRoWebView's media picker); the chosen URIs go to pendingCallback. */
    @JvmField val permissionLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(), LauncherResultCallback(this, 1))
    /**
     * Added to navController in onCreate and removed again in onDestroy.
     */
    val destinationChangedListener = NavDestinationListener(this, 0)
    @JvmField var resultCallback: Function1<*, *>? = null
    @JvmField var pendingCallback: Function1<*, *>? = null
    /**
     * Non-null only while toggleLoadingDialog(true) has a dialog showing.
     */
    var loadingDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate, as the splash screen library
        // requires.
        installSplashScreen()

        // Switching from the splash theme to the app theme before super.onCreate makes the layout
        // inflate with the app theme.
        setTheme(R.style.Theme_PrireRo)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_prirero)
        // The three AndroidUtils caches are reset on every creation, including recreation after a
        // configuration change.
        AndroidUtils.cachedLanguageCode = null
        AndroidUtils.cachedLocale = null
        AndroidUtils.cachedText = null
        val app = PrireRoApplication.instance

        val display = windowManager.defaultDisplay
        val dm = DisplayMetrics()
        display.getMetrics(dm)

        val density = resources.displayMetrics.density

        // Stored in dp, truncated. Example: 1080x2340 pixels at density 2.625 gives "411x891".
        app.screenSize = "${(dm.widthPixels / density).toInt()}x${(dm.heightPixels / density).toInt()}"

        mainConstraintLayout = findViewById(R.id.main_constraint_layout)
        navHostContainer = findViewById(R.id.nav_host_fragment)
        bottomNavigationContainer = findViewById(R.id.flBottomNavigation)
        navController = Navigation.findNavController(navHostContainer!!)
        val navInflater: NavInflater = navController!!.navInflater
        val graph: NavGraph = navInflater.inflate(R.xml.nav_graph)

        // On recreation, the saved home NavDoc becomes the default argument of the home action, so
        // navigating home shows the same document. The graph has to be changed before setGraph.
        if (savedInstanceState != null) {
            val docData: NavDoc? = savedInstanceState.getSerializable("home_nav_doc") as NavDoc?
            if (docData != null) {
                graph.getAction(R.id.to_fragment_home)?.defaultArguments = bundleOf("nav_doc" to docData)
            }

            // The entries come from BottomNavigationViewModel.cache, saved in onSaveInstanceState;
            // each Int key and its directions are bound back into the graph.
            val map = savedInstanceState.getSerializable("PrireRoActivity#bottomNavDirections") as HashMap<*, *>
            for (entry in map.entries) {
                NavDocArguments.bindDirections(graph, null,
                    entry.value as NavDirectionsType, entry.key as Int)
            }
        }

        // Set only after the restored arguments and directions are in place, so the first
        // destination sees them.
        navController!!.setGraph(graph, null)
        navController!!.addOnDestinationChangedListener(destinationChangedListener)

        inAppNotificationLayout = findViewById(R.id.inAppNotificationCoordinatorLayout)

        // Each receiver builds its filter once and reuses it on later registrations.
        if (batteryChangedReceiver.intentFilter == null) {
            val context: Context = PrireRoApplication.instance

            batteryChangedReceiver.intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            batteryChangedReceiver.intentFilter!!.addCategory(context.packageName)
        }
        // Registered on the activity's system context, so onDestroy unregisters it with
        // unregisterReceiver, not through broadcastManager.
        registerReceiver(batteryChangedReceiver, batteryChangedReceiver.intentFilter)

        if (prireRoFunctionReceiver.intentFilter == null) {
            val context: Context = PrireRoApplication.instance

            prireRoFunctionReceiver.intentFilter =
                IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
            prireRoFunctionReceiver.intentFilter!!.addCategory(context.packageName)
        }
        // Each local receiver listens for one action string; all of them are unregistered in
        // onDestroy through unregisterSafely.
        broadcastManager.registerReceiver(
            prireRoFunctionReceiver,
            prireRoFunctionReceiver.intentFilter!!
        )
        broadcastManager.registerReceiver(
            inAppNotificationReceiver,
            IntentFilter("com.prirero.android.services.IN_APP_NOTIFICATION_ACTION")
        )
        broadcastManager.registerReceiver(
            connectivityReceiver,
            IntentFilter("com.prirero.android.services.CONNECTIVITY_MESSAGE")
        )
        broadcastManager.registerReceiver(
            contentUpdateReceiver,
            IntentFilter("com.prirero.android.services.CONTENT_UPDATE")
        )
        broadcastManager.registerReceiver(
            inAppDialogReceiver,
            IntentFilter("com.prirero.android.services.IN_APP_DIALOG_ACTION")
        )
        broadcastManager.registerReceiver(
            navigateToReceiver,
            IntentFilter("com.prirero.android.services.NAVIGATE_TO_ACTION")
        )
        broadcastManager.registerReceiver(
            homeUpdateReceiver,
            IntentFilter("com.prirero.android.services.HOME_UPDATE")
        )
        broadcastManager.registerReceiver(
            themeUpdatedReceiver,
            IntentFilter("com.prirero.android.services.ChangesFeed.THEME_UPDATED_ACTION")
        )
        broadcastManager.registerReceiver(
            conversationReceiver,
            IntentFilter("notify_or_reload_conversation")
        )
        broadcastManager.registerReceiver(
            activationTeardownReceiver,
            IntentFilter("SyncActivationUseCase.INTENT_TEARDOWN_EVENT")
        )

        // Runs after the graph is set and the receivers are registered, so a deep link can
        // navigate straight away.
        handleIntent(intent)
        val activationViewModel = ViewModelProvider(this)[ActivationViewModel::class.java]
        // Only on a fresh start: the action bar is hidden and activation status is fetched. A
        // recreation keeps its existing state.
        if (savedInstanceState == null) {
            supportActionBar?.hide()
            AppContainer.appHelperProvider().getActivationStatus(
                ActiveEventCallback(0, this, activationViewModel))
        }
        AnalyticsConfig.tracker.initialize(applicationContext)

        val prireRoApplication = PrireRoApplication.instance
        // Both legal-document requests use the application's client code and run on every
        // onCreate, recreations included.
        AppContainer.legalRequirementsManagerProvider().makeEventListLegalDocumentRequest(prireRoApplication.clientCode)
        AppContainer.legalRequirementsManagerProvider().makeCachedLegalDocumentRequest(prireRoApplication.clientCode, "PrireRoActivity")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This lock state is shared with onStart and checkAppLock.
        val lockState = ExecutorConstants.lockState
        // Marks a return from a launched activity, so onStart skips the app-lock check. Result
        // codes other than OK and CANCELED leave the flag unchanged.
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
            lockState.returnedFromResult = true
        }
        // File chooser results for the web view; with no pending callback there is nothing to
        // deliver.
        if (requestCode == 1004) {
            val callback = filePathCallback ?: return
            // parseResult gives null for a non-OK result or missing data.
            var uris = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            val photoUri = PrireRoWebView.photoUri
            // A camera capture stored its URI in PrireRoWebView.photoUri; getAndSet(null) takes it
            // and clears it, so a later result cannot reuse it.
            val capturedUris = if (photoUri.get() != null) arrayOf(photoUri.getAndSet(null) as Uri) else null
            if (uris == null) {
                uris = capturedUris
            }
            fileChooserResult = uris
            // A null value tells the WebView the chooser was cancelled. Example: the camera
            // returns OK without data and no photo URI is stored, so null is sent.
            callback.onReceiveValue(uris)
            // Cleared after delivery so the callback is invoked at most once.
            filePathCallback = null
        }
        // Gallery picks are rebroadcast locally with the URI under a video or image key, chosen
        // from the file extension.
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            val resultIntent = Intent("PrireRoActivity#PickFromGalleryResult")
            if (data!!.data != null) {
                val context = PrireRoApplication.instance
                val uri = data.data!!
                // An unresolvable path becomes File(""), whose name is empty, so it takes the
                // no-extension branch.
                val name = File(UriUtils.resolveFilePath(context, uri) ?: "").name
                val dotIndex = name.lastIndexOf(".")
                var mimeType = ""
                // Example: "clip.mp4" has its dot at index 4, so the extension is ".mp4" and
                // MimeTypeMap is asked about "mp4", giving video/mp4.
                val extension = if (dotIndex >= 0) {
                    name.substring(dotIndex)
                } else {
                    ""
                }
                // A name with no extension gets application/octet-stream; an extension MimeTypeMap
                // does not know leaves mimeType empty.
                if (extension.length > 0) {
                    val mimeTypeFromExtension =
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1))
                    if (mimeTypeFromExtension != null) {
                        mimeType = mimeTypeFromExtension
                    }
                } else {
                    mimeType = "application/octet-stream"
                }
                // Anything that is not video, including octet-stream and the empty type, goes out
                // as an image URI.
                if (mimeType.contains("video")) {
                    resultIntent.putExtra("PrireRoActivity#videoUri", data.data)
                } else {
                    resultIntent.putExtra("PrireRoActivity#imageUri", data.data)
                }
                // Sent only when the result carried a URI.
                broadcastManager.sendBroadcast(resultIntent)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Undoes onCreate's registrations, plus the gallery receiver from onStart.
     */
    override fun onDestroy() {
        try {
            // The battery receiver is registered on the system context, so it is removed there;
            // failure is only logged.
            unregisterReceiver(batteryChangedReceiver)
        } catch (e: IllegalArgumentException) {
            Timber.w("Impossible to unregister receiver")
        }
        // Each local receiver is removed through unregisterSafely, so one that is not registered
        // at this point is logged instead of stopping the rest of onDestroy.
        unregisterSafely(homeUpdateReceiver)
        unregisterSafely(prireRoFunctionReceiver)
        unregisterSafely(themeUpdatedReceiver)
        unregisterSafely(inAppNotificationReceiver)
        unregisterSafely(inAppDialogReceiver)
        unregisterSafely(navigateToReceiver)
        unregisterSafely(conversationReceiver)
        unregisterSafely(activationTeardownReceiver)
        unregisterSafely(connectivityReceiver)
        unregisterSafely(contentUpdateReceiver)
        unregisterSafely(pickFromGalleryReceiver)
        // Detaches the listener added in onCreate.
        navController!!.removeOnDestinationChangedListener(destinationChangedListener)
        permissionLauncher.unregister()
        AppContainer.dependencyScope.clear()
        super<AppCompatActivity>.onDestroy()
    }

    /**
     * Shows the app lock screen when the lock is on and this foreground session has not passed the
     * check yet; ComponentManager.onStop clears lockState.isEnabled when the app leaves.
     */
    private fun checkAppLock(lockState: AppLockState, appLockManager: LockScreenController, manager: FragmentManager) {
        // lockState.isEnabled marks this session as already checked. Example: the first check with
        // the lock on finds it false and shows the lock screen; a later check finds it true and
        // shows nothing.
        if (appLockManager.isLockEnabled() && !lockState.isEnabled) {
            appLockManager.showLockScreen(LockCommand.SHOW_LOCK, manager)
        }
        lockState.isEnabled = true
    }

    /** The app-lock screen accepted the code or fingerprint: the lock ends and screenshots are allowed again. */
    fun onAppUnlocked() {
        // Clearing FLAG_SECURE allows screenshots and screen recording of this window again.
        LockManagerHolder.manager.unlock()
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        val lockState = ExecutorConstants.lockState
        val manager: FragmentManager? = supportFragmentManager
        if (manager == null) {
            throw RuntimeException("FragmentManager cannot be NULL!")
        }
        val appLockManager = LockManagerHolder.manager
        // Posted to the decor view so the check runs on a later main-thread pass, not inside the
        // lifecycle callback.
        window.decorView.post { checkAppLock(lockState, appLockManager, manager) }
    }

    override fun onNewIntent(intent: Intent) {
        setIntent(intent)
        super.onNewIntent(intent)

        // Intents carrying NAV_DIRECTIONS_ID navigate inside the nav host's primary fragment. If
        // there is none, the intent is dropped; all other intents go through handleIntent.
        if (intent.hasExtra("NAV_DIRECTIONS_ID")) {
            supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment)
                ?.let { navHostFragment -> navHostFragment.childFragmentManager.primaryNavigationFragment }
                ?.let { midFragment ->
                    val args = IntentNavDirections(intent)
                    // IntentNavDirections builds its navigation directions from the intent.
                    NavHostFragment.findNavController(midFragment).navigate(args)
                }
        } else {
            handleIntent(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            AndroidUtils.hideKeyboard(this)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Rotation and other configuration changes keep the flag set; a real pause clears it until
        // onResume sets it again.
        if (!isChangingConfigurations) {
            ScanFlags.flag.set(false)
        }
        super.onPause()
    }

    override fun onPostResume() {
        super.onPostResume()
        try {
            // Shows the first queued dialog
            val iterator = DialogQueue.pendingDialogs.iterator()
            if (iterator.hasNext()) {
                val df = iterator.next()
                // Show errors, such as state already being saved, are logged rather than thrown.
                df.show(supportFragmentManager, null)
            }
        } catch (e2: Exception) {
            Timber.e(e2)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val eventRepository = AppContainer.domainManagerProvider()
        val eventEidString = savedInstanceState.getString("EventEid")
        // Runs only when no event is active but one was saved; the observer runs once for the
        // first live value and gets the saved eid.
        if (!eventRepository.hasActiveEvent() && eventEidString != null) {
            val liveActiveEvent = AppContainer.database.dao().getLiveActiveEvent().distinctUntilChanged()
            val observer = ActiveEventObserver(0, this, eventEidString)
            // Observation is tied to this activity's lifecycle, so it stops when the activity is
            // destroyed.
            liveActiveEvent.observe(this, SingleEventObserver(liveActiveEvent, observer))
        }
    }

    override fun onResume() {
        super.onResume()
        ScanFlags.flag.set(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the home NavDoc for onCreate to put back as the home action's default argument.
        val homeAction = navController!!.graph.getAction(R.id.to_fragment_home)
        if (homeAction != null) {
            val bundle: Bundle? = homeAction.defaultArguments
            if (bundle != null) {
                val docData = bundle.getSerializable("nav_doc") as NavDoc?
                if (docData != null) {
                    outState.putSerializable("home_nav_doc", docData)
                }
            }
        }
        // The active event's eid is read back in onRestoreInstanceState under the same "EventEid"
        // key.
        if (AppContainer.domainManagerProvider().hasActiveEvent()) {
            outState.putString("EventEid", AppContainer.domainManagerProvider().getActiveEvent().eid)
        }
        // The whole bottom-bar directions cache is saved; onCreate rebinds each entry into the new
        // graph.
        outState.putSerializable("PrireRoActivity#bottomNavDirections",
            BottomNavigationViewModel.cache)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the default up handling when the nav controller has nothing to pop.
        return navController!!.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onStart() {
        super.onStart()
        val lockState = ExecutorConstants.lockState
        val manager: FragmentManager? = supportFragmentManager
        if (manager == null) {
            throw RuntimeException("FragmentManager cannot be NULL!")
        }
        // Skipped when onActivityResult marked a return from a picker or camera, so that round
        // trip does not show the lock.
        if (!lockState.returnedFromResult) {
            val appLockManager = LockManagerHolder.manager
            window.decorView.post { checkAppLock(lockState, appLockManager, manager) }
        }
        // The event lock is handled on every start, whatever the app-lock state.
        EventLockManager.handleLockCommand(LockCommand.SHOW_LOCK, supportFragmentManager)
        // Registered each start; onStop removes it unless the stop is part of a configuration
        // change.
        broadcastManager.registerReceiver(
            pickFromGalleryReceiver,
            IntentFilter("PrireRoActivity#PickFromGallery")
        )
    }

    override fun onStop() {
        super.onStop()
        // During a configuration change the receiver stays registered, and onDestroy removes it
        // later.
        if (!isChangingConfigurations) {
            broadcastManager.unregisterReceiver(
                pickFromGalleryReceiver
            )
        }
    }

    /**
     * Shows or hides a non-cancellable dialog holding a spinner. Each true call creates a new
     * dialog and overwrites loadingDialog, so only the most recent one is dismissed by false.
     */
    fun toggleLoadingDialog(loading: Boolean) {
        try {
            // The spinner is indeterminate and fills a FrameLayout, centred in it.
            if (loading) {
                val loader = CircularProgressIndicator(this)
                loader.setIndeterminate(true)
                loader.setShowAnimationBehavior(1)
                loader.setHideAnimationBehavior(2)
                loader.setIndicatorDirection(0)
                val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                layoutParams.gravity = Gravity.CENTER
                loader.setLayoutParams(layoutParams)
                val view = FrameLayout(this)
                view.addView(loader)

                val theme = AppContainer.contrastModeHelperProvider()
                if (theme.isEnabled()) {
                    view.setBackgroundColor(theme.getColor(ContrastModeColor.Background3))
                }
                val padding = com.bumptech.glide.g_2.n(32)
                view.setPadding(0, padding, 0, padding)

                val loadingDialogBuilder = MaterialAlertDialogBuilder(this).setView(view)
                // Non-cancellable, so back presses and outside taps cannot close it; only
                // toggleLoadingDialog(false) can.
                loadingDialogBuilder.setCancelable(false)

                loadingDialog = loadingDialogBuilder.create()
                loadingDialog!!.show()
            } else {
                // Dismissing when nothing is showing does nothing.
                loadingDialog?.let {
                    it.dismiss()
                    loadingDialog = null
                }
            }
        } catch (e: Exception) {
            // Failures such as showing a dialog for a finishing activity are logged, not thrown.
            Timber.e(e)
        }
    }

    /**
     * Sets the status bar color from the contrast-mode Background3 color or, otherwise, from the
     * theme JSON's navigation_bar.background_color. Black is the fallback in both cases.
     */
    fun updateStatusBarColor() {
        val jsonNode = ThemeHelper.getInstance().defaultTheme.default
        val theme = AppContainer.contrastModeHelperProvider()
        var navigationBarColor: Int

        // With Jackson's path/asText, a missing key yields an empty string, so the fallback is
        // left to parseColorOrDefault.
        val navBarHex = jsonNode.path("navigation_bar")
            .path("background_color").asText()

        // Window.statusBarColor is deprecated on newer Android versions, hence the suppression.
        @Suppress("DEPRECATION")
        window.statusBarColor = when (theme.isEnabled()) {
            true -> { // Contrast mode
                navigationBarColor = theme.getColorOrDefault(ContrastModeColor.Background3, Color.BLACK)
                navigationBarColor
            }
            false -> {
                navigationBarColor = Color.BLACK
                ThemeHelper.getInstance().parseColorOrDefault(navigationBarColor, navBarHex)
            }
        }
    }

    /**
     * Removes a receiver from broadcastManager and logs an IllegalArgumentException instead of
     * throwing it.
     */
    fun unregisterSafely(receiver: BroadcastReceiver) {
        try {
            broadcastManager.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            Timber.w("Impossible to unregister receiver")
        }
    }
}
