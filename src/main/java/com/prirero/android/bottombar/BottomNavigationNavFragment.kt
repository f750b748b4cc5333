/*
 * A fragment that builds and runs the app's bottom navigation bar from items its view model loads.
 * onCreate reads the bar's nav document from the app attributes and starts loading items.
 * onCreateView inflates the layout, registers the NAV_EVENT receiver and marks Espresso busy.
 * onViewCreated subscribes to the view model's LiveData, themes the bar and listens for
 * destination changes; each navItems emission fills the menu, and the first one marks Espresso
 * idle again. Reload broadcasts, document changes, notifications and NAV_EVENT broadcasts ask the
 * view model to refresh, and onDestroyView removes the listeners and the receiver.
 */
package com.prirero.android.bottombar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.navigation.events.NavItemRowState
import broadcast.BroadcastManager
import com.bumptech.glide.g_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.PrireRoApplication
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.BottomNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.views.NavFragmentView
import com.prirero.android.utils.ReloadTriggers
import app.i18n.Bounds
import app.i18n.InsetsListener
import app.image.ImageLoader
import kotlinx.coroutines.ExperimentalCoroutinesApi
import app.services.ServiceLocator
import snackbars.SnackbarAction
import com.google.android.material.snackbar.Snackbar as SnackbarView

@ExperimentalCoroutinesApi
open class BottomNavigationNavFragment : NavFragment<BottomNavDoc, NavFragmentView<*, *>>() {
    companion object {
        const val TAPPED_ON_ALREADY_ACTIVE_ITEM = "BottomNavigationNavFragment#TappedOnAlreadyActiveItem"
        const val BOTTOM_NAV_INDEX_ITEM_UNDEFINED = -1
        /**
         * Given in dp and passed through g_2.n before it is set as the badge's vertical offset in
         * showBadge.
         */
        const val BADGE_VERTICAL_OFFSET_DP = 6
        /**
         * Action of the local broadcast that makes this fragment refresh its view model; the
         * receiver is registered only between onCreateView and onDestroyView.
         */
        const val NAV_EVENT = "BottomNavigationNavFragment#navEvent"
    }

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation, and loadNavItems
     * runs once per onCreate.
     */
    val viewModel: BottomNavigationViewModel by viewModels()

    /**
     * Assigned in onCreateView; reading it earlier throws, which is why the destination listener
     * checks isInitialized.
     */
    @VisibleForTesting
    lateinit var bottomNavigationView: BottomNavigationView

    /**
     * Badge colours as ARGB ints, written by the theming methods and read by showBadge; they stay
     * 0 until theming sets them.
     */
    private var badgeBackgroundColor = 0
    private var badgeTextColor = 0

    /**
     * Holds the last snackbar shown so that dismissSnackbar can close it later.
     */
    private var snackbar: SnackbarView? = null
    private var snackbarContainer: CoordinatorLayout? = null

    // ContrastModeHelper
    private val contrastModeHelper = ServiceLocator.contrastModeHelperProvider()

    @JvmField
    val espressoIdlingResource = ServiceLocator.espressoIdlingResource

    /**
     * Makes sure each increment in onCreateView is matched by only one decrement, even though
     * navItems may emit many times.
     */
    private var idlingIncrementPending = false

    /**
     * Runs on every destination change while the view exists: both home destinations check the
     * Home tab, and a NavDoc in the arguments selects the tab at its bottomNavIndex.
     */
    val destinationChangedListener = NavController.OnDestinationChangedListener { _, destination, bundle ->
        // Check the Home item when Home or Offline Home is reached
        if (listOf(R.id.fragment_home, R.id.fragment_offline_home).contains(destination.id)) {
            // Kept in a companion-level field, so the last home destination reached is shared by
            // all instances of the view model.
            BottomNavigationViewModel.defaultFragmentId = destination.id
            setCheckedItem(R.id.fragment_home)
        }

        // Change selected menu item based on NavDoc args
        val navDoc = bundle?.getSerializable("nav_doc") as? NavDoc
        if (navDoc != null && this::bottomNavigationView.isInitialized) {
            // A position with no id gives null, which setCheckedItem turns into -1, so no item is
            // checked by this call.
            setCheckedItem(BottomNavigationViewModel.tabFragmentIds[navDoc.bottomNavIndex])
        }
    }

    private val navEventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Refreshes without clearing the menu, unlike the reload, document and notify paths.
            viewModel.refresh()
        }
    }

    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        return BottomBarAppReloadReceiver()
    }

    fun dismissSnackbar() {
        // Does nothing when no snackbar was made or it is already gone.
        snackbar?.takeIf { it.isShownOrQueued() }?.dismiss()
    }

    /**
     * Adds the bottom bar document's id to the parent's triggers; with a null navDoc the parent's
     * triggers are returned unchanged.
     */
    override fun getReloadTriggers(): ReloadTriggers = super.getReloadTriggers().also { reloadTriggers ->
        navDoc?.let {
            it
            reloadTriggers.addDocId(it.id)
        }
    }

    /**
     * The list of changed documents is not read: any change clears the menu first, so the
     * refreshed items are not appended to the old ones.
     */
    fun onDocumentChanged(changedDocs: List<HashMap<String, Any>>) {
        clearBottomBarMenu()
        viewModel.refresh()
    }

    fun onNotify() {
        clearBottomBarMenu()
        viewModel.refresh()
    }

    /**
     * Inner so that it can reach this fragment's menu and view model.
     */
    private inner class BottomBarAppReloadReceiver : BaseAppReloadReceiver() {
        override fun handleReloadIntent(reloadIntent: Intent) {
            clearBottomBarMenu()
            viewModel.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the nav doc and the "nav_doc" arguments are already set
        // when the base onCreate runs.
        setupNavDoc()
        super.onCreate(savedInstanceState)
        // Results arrive through navItems, which subscribe observes once the view exists.
        viewModel.loadNavItems()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This is balanced by the decrement in the navItems observer. Until items are
        // delivered, Espresso sees the app as busy.
        espressoIdlingResource.increment()
        idlingIncrementPending = true

        hasToolbar = false
        val view = inflater.inflate(R.layout.fragment_bottom_nav, container, false)

        // The !! throws if the layout has no view with this id.
        bottomNavigationView = view.findViewById(R.id.bottom_navigation)!!
        snackbarContainer = view.findViewById(R.id.snackbarContainer)

        // Registered on the application instance and unregistered in onDestroyView, so the
        // receiver lives exactly as long as the view.
        BroadcastManager.getInstance(PrireRoApplication.instance)
            .registerReceiver(navEventReceiver, IntentFilter(NAV_EVENT))

        return view
    }

    override fun providesOptionsMenu() = false

    override fun onReloadTriggered() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? PrireRoActivity)?.navController?.removeOnDestinationChangedListener(destinationChangedListener)
        unregisterListeners()

        BroadcastManager.getInstance(PrireRoApplication.instance)
            .unregisterReceiver(navEventReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribe()

        // Apply theme directives
        themeViews()

        val bottomNav: View = bottomNavigationView
        // The callback is empty; the padding is read before the listener is set, so InsetsListener
        // gets the layout's own padding.
        val onInsets: (View, WindowInsetsCompat, Bounds) -> Unit = { _, _, _ -> }
        val initialPadding = Bounds(
            bottomNav.paddingLeft,
            bottomNav.paddingTop,
            bottomNav.paddingRight,
            bottomNav.paddingBottom,
        )
        ViewCompat.setOnApplyWindowInsetsListener(bottomNav, InsetsListener(onInsets, initialPadding))
        // requestApplyInsets only dispatches to an attached view, so a detached view waits for
        // attach, and the listener removes itself so that it fires once.
        if (bottomNav.isAttachedToWindow) {
            bottomNav.requestApplyInsets()
        } else {
            // Request insets once the view gets attached
            bottomNav.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    v.requestApplyInsets()
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }

        (activity as? PrireRoActivity)?.navController?.addOnDestinationChangedListener(destinationChangedListener)
    }

    /**
     * Failures are logged and not rethrown, so a refresh still follows.
     */
    private fun clearBottomBarMenu() {
        try {
            bottomNavigationView.menu.clear()
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }

    private fun initListeners() {
        // The view model matches the tapped item by its title, and its result decides whether the
        // tap is shown as a selection.
        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            viewModel.selectItemByTitle(item.title.toString())
        }
        bottomNavigationView.setOnNavigationItemReselectedListener { item ->
            // Reselecting an item pops the back stack back to the item's root
            try {
                // Reselecting Home while online does nothing; while offline it pops back to
                // fragment_home, and any other tab goes to navigateToTop.
                if (item.itemId == R.id.fragment_home && ServiceLocator.offlineManagerProvider().isOnline()) {
                    return@setOnNavigationItemReselectedListener
                }

                if (item.itemId == R.id.fragment_home && !ServiceLocator.offlineManagerProvider().isOnline()) {
                    navigateToHome()
                } else {
                    navigateToTop()
                }
            } catch (e: Exception) {
                timber.log.Timber.e(e)
            }
        }
    }

    private fun navigateToHome() {
        // inclusive = false keeps fragment_home on top instead of removing it.
        findNavController()
            .popBackStack(R.id.fragment_home, false)
    }

    private fun navigateToTop() {
        val backStack = findNavController().currentBackStack.value

        // With fewer than three entries there is nothing above a tab root to pop.
        val minLength = 3
        if (backStack.size < minLength) {
            return
        }

        val homeIndex = backStack.indexOfFirst {
            it.destination.id == R.id.fragment_home || it.destination.id == R.id.fragment_offline_home
        }
        // The entry just after the first home entry is kept as the new top; for four entries with
        // home at index 1, the entry at index 2 stays and the one at index 3 is popped.
        val destinationBeforeHome = backStack[homeIndex + 1]

        findNavController()
            .popBackStack(destinationBeforeHome.destination.id, false)
    }

    private fun removeBadge(menuItemId: Int) {
        bottomNavigationView.removeBadge(menuItemId)
    }

    private fun setCheckedItem(id: Int?) {
        // A null id becomes -1, and the lookup does nothing when no item has that id.
        bottomNavigationView.menu.findItem(id ?: -1)?.isChecked = true
    }

    private fun setupNavDoc() {
        // Jackson's convertValue maps the raw "nav_navigation_bar" attribute map onto
        // BottomNavDoc.
        val bottomNavFromDocs = PrireRoApplication.instance
            .attributes["nav_navigation_bar"] as Map<*, *>?

        val bottomNav = com.prirero.android.utils.JsonMapperProvider.getObjectMapper()
            .convertValue(bottomNavFromDocs, BottomNavDoc::class.java) as BottomNavDoc

        setNavDoc(bottomNav)
        // Uses the same "nav_doc" key that the destination listener reads.
        arguments = Bundle().apply { putSerializable("nav_doc", bottomNav) }
    }

    // region Observe view model

    /**
     * Adds a Bottom Nav item based on [item] and loads its icon.
     */
    private fun addBottomBarItem(item: BottomNavItem) {
        // Items past maxItemCount are dropped without notice.
        if (bottomNavigationView.menu.size() < bottomNavigationView.maxItemCount) {
            // The !! throws when a position has no fragment id.
            val itemId = espressoIdlingResource.wrap {
                BottomNavigationViewModel.tabFragmentIds[item.position]!!
            }
            // The order argument is the item's position, so the menu is sorted by position
            // whatever order the items arrive in.
            val menuItem = bottomNavigationView.menu.add(
                Menu.NONE,
                itemId,
                item.position,
                item.title,
            )

            // States apply only when their count equals the current menu size; while four items
            // are added one by one, sizes 1 to 3 don't match, so only the fourth item gets its
            // state here, and the rowStates observer covers the others on its next emission.
            viewModel.rowStates.value
                ?.takeIf { it.size == bottomNavigationView.menu.size() }
                ?.getOrNull(item.position)
                ?.let {
                    // Any other row state type disables the item and makes it uncheckable.
                    val enabled = it is NavItemRowState
                    menuItem.isEnabled = enabled
                    menuItem.isCheckable = enabled
                }

            // The icon is set whenever the loader delivers it, after the item is already in the
            // menu.
            ImageLoader.load(item.imgUrl, requireContext(), artworkCallback = { artwork ->
                menuItem.icon = artwork
            })
        }
    }

    private fun subscribe() {
        // Uses each state's index as a menu position, and only when the sizes match, so getItem
        // stays in range.
        viewModel.rowStates.observe(viewLifecycleOwner) { data ->
            data.takeIf { it.size == bottomNavigationView.menu.size() }
                ?.forEach {
                    val enabled = it is NavItemRowState
                    bottomNavigationView.menu.getItem(it.index).isEnabled = enabled
                    bottomNavigationView.menu.getItem(it.index).isCheckable = enabled
                }
        }
        // Events for positions past the end of the menu are ignored.
        viewModel.badgeEvents.observe(viewLifecycleOwner) { data ->
            if (bottomNavigationView.menu.size() <= data.position) {
                return@observe
            }
            val itemId = bottomNavigationView.menu.getItem(data.position).itemId

            // Any event other than Show removes the badge.
            when (data.event) {
                BottomNavigationViewModel.BadgeEvent.Event.Show -> showBadge(itemId, data.value)
                else -> removeBadge(itemId)
            }
        }
        viewModel.navItemEvents.observe(viewLifecycleOwner) {
            clearBottomBarMenu()
        }
        viewModel.navItems.observe(viewLifecycleOwner) { data ->
            data!!.forEach(::addBottomBarItem)
            initListeners()
            setCheckedItem(BottomNavigationViewModel.tabFragmentIds[viewModel.selectedPosition])
            if (idlingIncrementPending) {
                idlingIncrementPending = false
                espressoIdlingResource.decrement()
            }
        }
    }

    private fun showBadge(menuItemId: Int, value: Int) {
        val badge = bottomNavigationView.getOrCreateBadge(menuItemId)
        badge.verticalOffset = g_2.n(BADGE_VERTICAL_OFFSET_DP)
        badge.backgroundColor = badgeBackgroundColor
        badge.badgeTextColor = badgeTextColor
        // A value of 0 or less leaves the badge's number untouched by this call.
        if (value > 0) {
            badge.number = value
        }
    }

    // endregion

    fun themeViews() {
        if (contrastModeHelper.isContrastModeEnabled()) {
            themeViewsForContrastMode()
        } else {
            themeViewsForDefaultMode()
        }
    }

    private fun themeViewsForContrastMode() {
        // Each contrast colour falls back to white when the helper has none.
        val background = contrastModeHelper.getColor(ContrastModeColor.Background3, Color.WHITE)
        setBottomBarBackgroundColor(background)
        (activity as? PrireRoActivity)?.window?.setBackgroundDrawable(ColorDrawable(background))
        setBadgeBackgroundColor(background)
        setBadgeTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE))
        setBottomBarColor(
            contrastModeHelper.getColor(ContrastModeColor.Primary, Color.WHITE),
            contrastModeHelper.getColor(ContrastModeColor.Foreground2, Color.WHITE),
        )
    }

    private fun themeViewsForDefaultMode() {
        val themeHelper = ThemeHelper.getInstance()
        // Theming stops here when path yields null.
        val bottomNav = navThemeDirectives.path("navigation_tab_bar") ?: return

        if (bottomNav.has("background_color")) {
            val bgColor = themeHelper.parseColor(bottomNav.path("background_color").asText())
            setBottomBarBackgroundColor(bgColor)
            (activity as? PrireRoActivity)?.window?.setBackgroundDrawable(ColorDrawable(bgColor ?: Color.WHITE))
        }

        if (bottomNav.has("badge_background")) {
            setBadgeBackgroundColor(themeHelper.parseColor(bottomNav.path("badge_background").asText()))
        }

        if (bottomNav.has("badge_text")) {
            setBadgeTextColor(themeHelper.parseColor(bottomNav.path("badge_text").asText()))
        }

        // Both colours are needed; with only one, the default tints stay.
        if (bottomNav.has("item_active") && bottomNav.has("item_inactive")) {
            val activeColor = themeHelper.parseColor(bottomNav.path("item_active").asText())
            val inactiveColor = themeHelper.parseColor(bottomNav.path("item_inactive").asText())

            setBottomBarColor(activeColor, inactiveColor)
        }
    }

    private fun unregisterListeners() {
        // Clearing both listeners stops taps on a destroyed view from calling the view model.
        bottomNavigationView.setOnNavigationItemSelectedListener(null)
        bottomNavigationView.setOnNavigationItemReselectedListener(null)
    }

    /**
     * null means white.
     */
    fun setBottomBarBackgroundColor(backgroundColor: Int?) {
        backgroundColor?.let {
            bottomNavigationView.setBackgroundColor(backgroundColor)
        } ?: bottomNavigationView.setBackgroundColor(Color.WHITE)
    }

    /**
     * Does nothing if either colour is null, leaving the current tints in place.
     */
    fun setBottomBarColor(activeColor: Int?, inactiveColor: Int?) {
        if (activeColor == null || inactiveColor == null) {
            return
        }

        // ColorStateList takes the first matching state set, so a disabled item gets the faded
        // inactive colour even when checked; alpha 128 of 255 is about half opacity.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked),
        )

        val colors = intArrayOf(
            ColorUtils.setAlphaComponent(inactiveColor, 128),
            activeColor,
            inactiveColor,
        )

        val colorStateList = ColorStateList(states, colors)
        bottomNavigationView.itemIconTintList = colorStateList
        bottomNavigationView.itemTextColor = colorStateList
    }

    /**
     * null falls back to the red default.
     */
    fun setBadgeBackgroundColor(backgroundColor: Int?) {
        backgroundColor?.let {
            badgeBackgroundColor = backgroundColor
        } ?: run { badgeBackgroundColor = -65_536 /* red */ }
    }

    /**
     * null falls back to the white default.
     */
    fun setBadgeTextColor(textColor: Int?) {
        textColor?.let {
            badgeTextColor = textColor
        } ?: run { badgeTextColor = -1 /* white */ }
    }

    /**
     * The !! operators throw on a null message or before onCreateView has found the container.
     */
    fun displaySnackbar(message: String?, duration: Int, action: SnackbarAction?) {
        snackbar = SnackbarView.make(
            snackbarContainer!!,
            message!!,
            duration,
        ).apply { show() }
    }
}
