/*
 * Base fragment that shows a navigation document and derives its screen behaviour from it.
 * onCreate picks the document from saved state, arguments or the constructor, then computes the
 * title, gathers analytics events, registers reload triggers and runs the document's onLoad
 * script. Later callbacks read the same document: onStart tracks the gathered events and runs
 * onAppear, onStop runs onDisappear, and the options menu is built from its actions and toolbar
 * entries. Receivers and the loader job are stored in fields so that their matching teardown
 * callbacks can release them.
 */
package com.prirero.android.fragments.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.FrameLayout

import com.bumptech.glide.g_2
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.NavigationMenuIconTarget
import com.prirero.android.fragments.ReloadTriggerHandler
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ReloadTriggers
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.HomeEvent
import com.prirero.android.utils.analytics.events.NewNavEvent
import com.prirero.android.utils.analytics.events.PendingEvent

import analytics.AnalyticsConfig
import analytics.AnalyticsManager

import app.services.AppContainer

import app.i18n.SimpleCache
import app.i18n.TemplateRenderer
import app.i18n.ToolbarBuilder
import app.i18n.ViewStyler
import app.i18n.AndroidUtils

import app.image.ImageLoader

import kotlinx.coroutines.Job

import timber.log.Timber

import broadcast.BroadcastManager

/**
 * T is the document type held by the fragment; the broadcast manager and script executor default
 * to AppContainer providers but can be passed in.
 */
open class NavFrg<T : NavDoc>(
    layoutId: Int = 0,
    doc: T? = null,
    val broadcastManager: BroadcastManager = AppContainer.localBroadcasterProvider(),
    private val appScriptsExecutor: AppScriptsExecutor = AppContainer.appScriptsExecutorProvider(),
) : CoreFragment(layoutId) {
    /**
     * Starts as the constructor document; onCreate may replace it with one from saved state or
     * arguments.
     */
    var _navDoc: T? = doc

    /**
     * Throws NullPointerException while _navDoc is null, so any member reading it needs a document
     * from the constructor or from onCreate.
     */
    val navDoc: T
        get() = _navDoc!!

    /**
     * Insertion-ordered set: events are replayed in the order added, and equal events are kept
     * once.
     */
    private val analyticsNavEvents: MutableSet<Event> = LinkedHashSet()

    /**
     * Holds the registered reload receiver so that unRegisterReloadTriggers removes that same
     * instance.
     */
    var updateReceiver: BaseAppReloadReceiver? = null
    /**
     * Returns a new receiver on each call, so it should only be called from
     * registerReloadTriggers.
     */
    open fun getAppReloadReceiver(): BaseAppReloadReceiver {
        return ReloadTriggerHandler(this, 1)
    }

    /**
     * Registered only between onStart and onStop; any received broadcast just calls themeView.
     */
    open var themeUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            themeView()
        }
    }
    val contrastModeHelper: ContrastModeHelper = AppContainer.contrastModeHelperProvider()

    private fun runAppScriptIfAny(scriptToExecute: AppScriptInfo?) {
        scriptToExecute?.let {
            appScriptsExecutor.executeAppScriptWithCallbacks(it)
        }
    }

    /**
     * When true, onDestroy broadcasts "before_start_executed".
     */
    var isBeforeStart: Boolean = false
    internal var sourceLoaderJob: Job? = null

    private fun stopSourceLoaderJob() {
        sourceLoaderJob?.cancel()
        sourceLoaderJob = null
    }

    /**
     * Bottom navigation fragments return null; other screens report their class simple name and
     * document id.
     */
    override fun createFirebaseAnalyticsBundle(): Bundle? =
        if (isBottomNavigationFragment()) {
            // We don't want to track bottom navigation fragment as a screen
            null
        } else {
            Bundle().apply {
                putString("screen_class", this@NavFrg.javaClass.simpleName)
                putString("screen_name", navDoc.id)
            }
        }

    fun getAnalyticsNavEvents(): Set<Event> {
        return analyticsNavEvents
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over arguments, which take priority over the constructor
        // document.
        _navDoc = if (savedInstanceState?.get("nav_doc") is NavDoc) {
            savedInstanceState.get("nav_doc") as T
        } else if (arguments?.get("nav_doc") is NavDoc) {
            arguments?.get("nav_doc") as T
        } else {
            _navDoc
        }
        // Render and translate the title
        title = (runCatching {
            getTrHelper().translate(
                TemplateRenderer.renderTemplate(RenderValues(), navDoc.title),
            )
        }.getOrNull() ?: "").toString()

        // Events must be collected here before onStart tracks them; the onLoad script then runs
        // once per creation.
        initAnalyticsTracking()

        registerReloadTriggers()

        runAppScriptIfAny(navDoc.lifecycleAppScripts.onLoad)
        setHasOptionsMenu(providesOptionsMenu())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Navigation bar actions are added to the toolbar first; ToolbarBuilder then works against
        // a FrameLayout that is never attached.
        setNavMenu()

        // Create a dummy view to render the menu items if there were any
        val dummyRoot = FrameLayout(requireContext())
        ToolbarBuilder.build(navDoc, RenderValues(), dummyRoot, this)
    }

    open fun providesOptionsMenu(): Boolean {
        // The options menu is requested only when the document has navigation bar actions or
        // toolbar entries.
        return navDoc.navigationBarActions.isNotEmpty() || navDoc.toolbar.isNotEmpty()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads, so the document survives recreation.
        outState.putSerializable("nav_doc", navDoc)
    }

    override fun onStart() {
        super.onStart()
        // This registration is paired with the unregister call in onStop.
        BroadcastManager.getInstance(requireActivity()).registerReceiver(
            themeUpdateReceiver,
            IntentFilter("com.prirero.android.services.ChangesFeed.THEME_UPDATED_ACTION"),
        )
        // Runs on every start, so returning to the screen sends its events again.
        trackNavigationEventOnStart()
        runAppScriptIfAny(navDoc.lifecycleAppScripts.onAppear)
    }

    override fun onStop() {
        BroadcastManager.getInstance(requireActivity()).unregisterReceiver(themeUpdateReceiver)

        runAppScriptIfAny(navDoc.lifecycleAppScripts.onDisappear)
        // During a configuration change the loader job is kept here and is cancelled later by
        // onDestroyView.
        activity?.let { activity: Activity ->
            if (!activity.isChangingConfigurations) {
                stopSourceLoaderJob()
            }
        }
        super.onStop()
    }

    override fun onPause() {
        AndroidUtils.hideKeyboard(requireActivity())

        super.onPause()
    }

    override fun onDestroy() {
        unRegisterReloadTriggers()

        // Signals that the before-start flow has been completed
        if (isBeforeStart) {
            // Sent only for fragments marked isBeforeStart, once the fragment is destroyed.
            val intent = Intent("before_start_executed")
            BroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroying the view always cancels the loader job, including during configuration
        // changes.
        stopSourceLoaderJob()
    }

    /**
     * A URL source yields its sourceUrl, and a document with no data source yields the class name;
     * a null result becomes "".
     */
    override fun getViewName(): String =
        when (navDoc.dataSource?.sourceType) {
            DataSource.Type.Enum -> navDoc.dataSource?.source?.toString()
            DataSource.Type.JavaScript -> navDoc.dataSource?.jsPath
            DataSource.Type.URL -> navDoc.dataSource?.sourceUrl
            else -> javaClass.name
        } ?: ""

    /**
     * Hook for subclasses to attach params before a navigation action is executed
     */
    open fun addParamsToNavigationAction(actionKey: String, params: Map<String, Any?>?) {}

    open fun initAnalyticsTracking() {
        // Both document_id and document_type must be strings or no event is added; do_not_track
        // defaults to false.
        val documentId = navDoc.analyticParams?.get("document_id") as? String ?: return
        val documentType = navDoc.analyticParams?.get("document_type") as? String ?: return
        val doNotTrack = navDoc.analyticParams?.get("do_not_track") as? Boolean ?: false
        val trackEvent = NewNavEvent("view", documentId, documentType, null, doNotTrack)
        analyticsNavEvents.add(trackEvent)
    }

    /**
     * Tracks the navigation analytics events when the fragment starts
     */
    open fun trackNavigationEventOnStart() {
        // No tracking happens when tracking is disabled or for spot man and bottom navigation
        // documents.
        if (!AppContainer.domainManagerProvider().isTrackingEnabled() || isSpotManFragment() || isBottomNavigationFragment()) return

        if (isHomeFragment()) {
            // Marks the home event as pending and records when it started
            val manager = AnalyticsConfig.manager
            val event: PendingEvent = HomeEvent()
            // The pending home event is set only if none is pending, and its start time is stored
            // once per hash key, so an earlier timestamp is not overwritten.
            if (AnalyticsManager.isTrackable(event) && manager.pendingEvent == null) {
                manager.pendingEvent = event
                val eventKey = event.hashCode().toString()
                if (eventKey.isNotEmpty() && !SimpleCache.cache.containsKey(eventKey)) {
                    SimpleCache.cache[eventKey] = SystemClock.elapsedRealtime()
                }
            }
        } else {
            // Screens other than home track every collected event directly.
            analyticsNavEvents.forEach { event: Event ->
                AnalyticsConfig.manager.track(event)
            }
        }
    }

    override fun setTitle() {
        // A null title is shown as a single space.
        if (!isSpotManFragment() && !isBottomNavigationFragment() && hasToolbar) {
            setTitle(title ?: " ")
        }
    }

    open fun isHomeFragment(): Boolean {
        // Ids match case-insensitively, so "NAV_HOME" also counts as home.
        return "nav_home".equals(navDoc.id, ignoreCase = true) ||
            "nav_home1".equals(navDoc.id, ignoreCase = true) ||
            "nav_home_feed".equals(navDoc.id, ignoreCase = true)
    }

    open fun isSpotManFragment(): Boolean {
        return "nav_spotman".equals(navDoc.id, ignoreCase = true)
    }

    open fun isBottomNavigationFragment(): Boolean {
        return "nav_navigation_bar".equals(navDoc.id, ignoreCase = true)
    }

    open fun setNavMenu() {
        toolbar?.let {
            val menu = it.menu
            val navigationBarActions = navDoc.navigationBarActions
            // With no actions the method returns before tinting the navigation icon.
            if (navigationBarActions.isEmpty()) {
                return
            }
            // Contrast mode uses its primary colour; otherwise the navigation bar title font_color
            // from the theme is used, defaulting to white.
            val menuIconsColor = ColorStateList.valueOf(
                if (contrastModeHelper.isEnabled()) {
                    contrastModeHelper.getColor(ContrastModeColor.Primary, Color.WHITE)
                } else {
                    themeHelper.parseColorOrDefault(
                        Color.WHITE,
                        navThemeDirectives.path("navigation_bar").path("title").path("font_color").asText(),
                    )
                },
            )
            val menuIconSize = g_2.n(24)

            // The action index is the menu order, so entries keep the document's order whether
            // they are added here or through the icon target.
            for (index in navigationBarActions.indices) {
                val item = navigationBarActions[index]
                val iconUrl = item.iconUrl
                if (TextUtils.isEmpty(iconUrl)) {
                    // Actions without an icon URL become text items, all in group 0 with id 0.
                    menu.add(0, 0, index, item.title).apply {
                        this.setOnMenuItemClickListener {
                            handleNavigationAction(item!!)
                            true
                        }
                        this.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                    }
                } else {
                    // Actions with an icon are handed to NavigationMenuIconTarget together with
                    // their index, colour and this fragment.
                    ImageLoader.loadImage(
                        iconUrl,
                        requireContext(),
                        menuIconSize,
                        menuIconSize,
                        NavigationMenuIconTarget(menu, index, item, menuIconsColor, this),
                    )
                }
            }
            // The navigation icon is tinted after all actions are processed.
            ViewStyler.tintNavigationIcon(it)
        }
    }

    open fun themeView() {
        // Do nothing
    }

    open fun onReloadTriggered() {
        // Do nothing
    }

    override fun getNavThemeDirectives(): JsonNode =
        ThemeHelper.getInstance().defaultTheme.getNav(navDoc)

    /**
     * Never returns null: a failure reading the data source is logged and an empty ReloadTriggers
     * is used.
     */
    open fun getReloadTriggers(): ReloadTriggers {
        var reloadTriggers: ReloadTriggers? = null

        try {
            reloadTriggers = navDoc.dataSource?.reloadTriggers
        } catch (e: Exception) {
            Timber.e(e)
        }

        if (reloadTriggers == null) {
            reloadTriggers = ReloadTriggers()
        }

        // Home screens also reload on their own document id, and spot man screens on the
        // "activatedperson_updated" notice.
        if (isHomeFragment()) {
            reloadTriggers.addDocId(navDoc.id)
        }

        if (isSpotManFragment()) {
            reloadTriggers.addTimerOrInAppNotice("activatedperson_updated")
        }

        return reloadTriggers
    }

    open fun handleNavigationAction(action: NavigationBarAction) {
        // Actions with an empty path are ignored; for the rest, a non-empty actionKey lets
        // subclasses add params before execution, and exceptions are logged.
        if (!TextUtils.isEmpty(action.getPath())) {
            try {
                if (!TextUtils.isEmpty(action.actionKey)) {
                    addParamsToNavigationAction(action.actionKey, action.params)
                }

                AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(action)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    open fun registerReloadTriggers() {
        // The receiver is stored only after registration so that onDestroy can unregister it.
        val appReloadReceiver = getAppReloadReceiver()
        broadcastManager.registerReceiver(appReloadReceiver, AppReloadFilter(getReloadTriggers()))
        updateReceiver = appReloadReceiver
    }

    open fun unRegisterReloadTriggers() {
        // If nothing is registered, this only clears the field.
        updateReceiver?.let {
            broadcastManager.unregisterReceiver(it)
        }

        updateReceiver = null
    }
}
