/*
 * Shows an agenda as a pager of days with a calendar picker above it, plus search and filter menu
 * items. The view is built in onCreateView, and updateViews then loads the calendar and the filter
 * categories. The calendar comes from a data source, or from the active event's offline agenda
 * when offline. onCalendarInfoLoaded maps calendar days to pager pages (disabled days get no
 * page), and loadDaysIfReady builds the pager once the filters needed for a filterable agenda are
 * present. Search and filter changes do not reload pages here: narrowResults stamps a time and
 * broadcasts AGENDA_QUERY_UPDATE, and the fragment, as AgendaProvider, exposes the search text,
 * selected filters, day count and per-day pagination.
 */
package com.prirero.android.fragments.agenda

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.time.Duration.Companion.seconds
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import app.services.AppContainer
import broadcast.BroadcastManager
import callbacks.LoadedCallback
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.convertValue
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.adapters.AgendaViewPagerAdapter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.appreload.receivers.delayed.DelayedReloadReceiver
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.AgendaNavDoc
import com.prirero.android.ui.views.AgendaFragmentView
import com.prirero.android.ui.views.agenda.CalendarPicker
import com.prirero.android.utils.JsonMapperProvider
import app.network.interceptor.ErrorState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import app.i18n.ViewStyler
import app.i18n.AndroidUtils
import app.common.ButtonComposables

/**
 * Implements CalendarPicker.Callbacks so a pick in the picker moves the pager, and AgendaProvider
 * for the pager adapter, which is constructed with this fragment.
 */
@ExperimentalCoroutinesApi
class AgendaNavFragment : NavFragment<AgendaNavDoc, AgendaFragmentView>(), CalendarPicker.Callbacks,
  AgendaProvider {

  /**
   * Created by initPager. While it is null, narrowResults does nothing, and updateViews and
   * loadDaysIfReady build the pager instead of only notifying it.
   */
  private var pagerAdapter: AgendaViewPagerAdapter? = null

  var searchView: SearchView? = null
  /**
   * Filled from saved state, then from navDoc.searchTerm if still empty, set on submit and cleared
   * when the field is emptied. A non-empty value makes emptyStateData pick noResults.
   */
  override var searchText: String? = null
  /**
   * Kept in the instance state bundle, so after recreation updateViews can take its fast path
   * without loading the calendar again.
   */
  private var calendarInfo: CalendarInfo? = null
  private var searchItem: MenuItem? = null
  private var filtersMenuItem: MenuItem? = null
  // For every calendar day, the number of disabled days up to and including it
  private lateinit var pagerOffset: IntArray
  private var screenOrientation: Int = 0
  /**
   * Maps a pager position to a calendar day index and holds enabled days only; for days [enabled,
   * disabled, enabled] it is [0, 2].
   */
  var dayCalendarIndices = ArrayList<Int>()
  /**
   * Read from the connection state when the fragment is constructed and overwritten from saved
   * state in onCreate. It gates search, filters, reloads and where the calendar is read from.
   */
  private var isInOfflineMode =
    listOf(ErrorState.FIRST, ErrorState.SECOND).contains(AppContainer.offlineManagerProvider().connectionState.value)

  /**
   * Cached count, refreshed only when new categories arrive from the filter screen; it drives the
   * filter menu icon and the applied-filters chip.
   */
  private var numberOfSelectedFilters: Int = 0

  /**
   * Counts the selected options across all categories; null categories give 0.
   */
  private fun getNumberOfSelectedFilters(): Int =
    filterCategories?.flatMap { category: FilterCategory -> category.options }?.filter { it.isSelected }?.size ?: 0

  /**
   * Returns one map per category that has at least one selected option, such as {"field": track,
   * "value": [A, C]} when options A and C of "track" are selected. Returns null rather than an
   * empty list when nothing is selected or the categories are null or empty.
   */
  private fun getSelectedFilterOptionsForNavDoc(): List<Map<String, Any>>? {
    var selectedFilters: MutableList<Map<String, Any>>? = null
    filterCategories?.takeIf { it.isNotEmpty() }?.forEach { filterCategory ->
      if (!filterCategory.options.isNullOrEmpty()) {
        val tempList = ArrayList<String>()
        filterCategory.options.forEach {
          if (it != null && it.isSelected) {
            tempList.add(it.value)
          }
        }
        if (tempList.isNotEmpty()) {
          // The list is created only on the first match, which is why an unfiltered agenda yields
          // null.
          if (selectedFilters == null) {
            selectedFilters = ArrayList<Map<String, Any>>()
          }
          val option = hashMapOf<String, Any>("field" to filterCategory.field, "value" to tempList)
          selectedFilters!!.add(option)
        }
      }
    }
    return selectedFilters
  }

  /**
   * Null until loaded from the filters data source or handed back by the filter screen. While
   * null, a filterable agenda keeps the pager from being built.
   */
  var filterCategories: ArrayList<FilterCategory>? = null

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // An empty query is not stored, so after recreation onCreate reads null for it.
    if (!TextUtils.isEmpty(searchText)) {
      outState.putString("search_query", searchText)
    }
    outState.putBoolean(IS_IN_OFFLINE_MODE, isInOfflineMode)
    outState.putSerializable("calendar_info", calendarInfo)
  }

  /**
   * Both a document change and a notify trigger a full reload. Notification data maps a type key
   * to a list of payloads, and each payload is forwarded to onNotificationData.
   */
  override fun getAppReloadReceiver(): BaseAppReloadReceiver {
    return object : DelayedReloadReceiver() {
      override fun onDocumentChanged(changedDocs: MutableList<Any?>) {
        this@AgendaNavFragment.onReloadTriggered()
      }

      override fun onNotify() {
        this@AgendaNavFragment.onReloadTriggered()
      }

      @Suppress("UNCHECKED_CAST")
      override fun onNotificationData(notices: MutableMap<*, *>?) {
        // Unchecked cast: a null map is treated as empty, and a null list under a key is skipped.
        val notificationsData = notices.orEmpty() as Map<String, ArrayList<HashMap<String, Any>>?>
        for ((key, notifications) in notificationsData) {
          notifications?.forEach {
            this@AgendaNavFragment.onNotificationData(key, it)
          }
        }
      }
    }
  }

  /**
   * Runs before onCreateView, so updateViews already sees the restored offline flag, search text
   * and calendar.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (savedInstanceState != null) {
      isInOfflineMode = savedInstanceState.getBoolean(IS_IN_OFFLINE_MODE, false)
      searchText = savedInstanceState.getString("search_query")
      calendarInfo = savedInstanceState.getSerializable("calendar_info") as CalendarInfo?
    }
  }

  override fun onStart() {
    super.onStart()

    requireView().tag = WITH_PAGER_TAG
    screenOrientation = resources.configuration.orientation
  }

  companion object {
    const val AGENDA_SLOT_RELOAD = "slotUpdated"
    const val AGENDA_DAY_UPDATE = "rowsUpdated"
    const val AGENDA_QUERY_UPDATE = "queryUpdated"
    const val RELOAD_ON_UPDATE = "rows:update"
    const val RELOAD_ON_RELOAD_SLOT = "agenda:reload-slot"

    const val WITH_PAGER_TAG = "with_pager"

    const val KEY_SEARCH = "search"
    const val KEY_FILTERS = "filters"
    const val KEY_PAGINATION = "page"
    const val IS_IN_OFFLINE_MODE = "offline"
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    navDoc?.let { setTitle(trHelper.translate((navDoc as AgendaNavDoc).title)) }

    // Each non-null content update shows the banner. The collection is a child of a coroutine in
    // the view's lifecycle scope, so it stops when the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
      AppContainer.contentUpdateManagerProvider().contentUpdatesFlow
        .mapNotNull { it }
        .onEach { showAgendaUpdatedBanner() }
        .launchIn(this)
    }
  }

  /**
   * navView must exist before subscribeToFilters and updateViews, because both reach its view
   * holder.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val root = inflateFragmentView(inflater, container, R.layout.fragment_agenda_nav)
    navView = AgendaFragmentView(this, navDoc, isInOfflineMode, root)
    subscribeToFilters()
    updateViews()
    toolbar?.let { ViewStyler.styleToolbar(it, navThemeDirectives) }
    return navView?.view
  }


  /**
   * When a value under "FiltersCategory" is set on this destination's saved state handle, it
   * replaces the categories and recounts the selection. It then broadcasts a narrowing and calls
   * updateViews(true), which reloads the calendar from the data source. Skipped offline, so the
   * filters never change there.
   */
  private fun subscribeToFilters() {
    if (isInOfflineMode) {
      return
    }
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Any>("FiltersCategory")
      ?.observe(viewLifecycleOwner) { onFiltersChangedCallback ->
        this.filterCategories = onFiltersChangedCallback as ArrayList<FilterCategory>?
        numberOfSelectedFilters = getNumberOfSelectedFilters()
        narrowResults()
        updateViews(true)
      }
  }

  /**
   * Shows the banner only when online and a banner id is stored. The id is removed from
   * preferences before it is shown, so each stored id is shown once. Called for content updates
   * and on every onResume.
   */
  internal fun showAgendaUpdatedBanner() {
    val sp = PreferenceManager.getDefaultSharedPreferences(PrireRoApplication.instance.applicationContext)
    val agendaNewContentBannerId = sp.getString("AGENDA_NEW_CONTENT_BANNER_ID", null)
    navView?.viewHolder?.newContentBanner
      ?.takeIf { AppContainer.offlineManagerProvider().isOnline() && agendaNewContentBannerId != null }
      ?.let { banner ->
        sp.edit().putString("AGENDA_NEW_CONTENT_BANNER_ID", null).apply()
        // Disposes the composition when the view tree's lifecycle is destroyed, so the banner does
        // not outlive the view.
        banner.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        banner.setContent {
          AgendaUpdatedBanner(agendaNewContentBannerId!!)
        }
      }
  }

  fun initSearchView() {
    // Requires searchItem to be set; setNavMenu calls this only after it has found the item.
    searchView = searchItem!!.actionView as SearchView
    searchView?.apply {
      ViewStyler.applySearchViewStyle(this)
      inputType = InputType.TYPE_TEXT_VARIATION_FILTER or InputType.TYPE_TEXT_FLAG_MULTI_LINE
      imeOptions = imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI

      // Opening search hides the filter item, and closing it brings the item back only when the
      // agenda is filterable. Returning false keeps the SearchView's own close handling.
      setOnSearchClickListener { hideFilterMenuItem() }
      setOnCloseListener {
        if (isFilterable()) {
          showFilterMenuItem()
        }
        AndroidUtils.hideKeyboardIn(PrireRoApplication.instance.applicationContext, searchView)
        false
      }
      setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        // Returning true marks the submit as handled after the query has been stored and
        // broadcast.
        override fun onQueryTextSubmit(query: String?): Boolean {
          searchText = query
          narrowResults()
          return true
        }

        override fun onQueryTextChange(newText: String?): Boolean {
          // Typing alone never narrows. Only emptying the field after a query was active
          // broadcasts, so the results reset to unsearched.
          if (newText.isNullOrEmpty() && !searchText.isNullOrEmpty()) {
            searchText = newText
            narrowResults()
          }
          return false
        }
      })
      // A restored query is shown in the expanded field without being submitted, and focus is
      // cleared so the keyboard stays closed.
      if (!TextUtils.isEmpty(searchText)) {
        setQuery(searchText, false)
        isIconified = false
        clearFocus()
        trackSearchEvent()
      }
    }
    AndroidUtils.hideKeyboard(activity)
  }

  fun hideFilterMenuItem() {
    filtersMenuItem?.isVisible = false
  }

  fun showFilterMenuItem() {
    filtersMenuItem?.isVisible = true
  }

  fun isFilterChipVisible(): Boolean {
    return navView?.viewHolder?.appliedFiltersChip?.visibility == View.VISIBLE
  }

  /**
   * Returns early without categories or navDoc; a JsonProcessingException while writing the
   * selected options' label and value pairs is logged.
   */
  private fun trackSearchEvent() {
    if (filterCategories == null || navDoc == null) {
      return
    }
    val mapper = ObjectMapper()
    val writer = mapper.writer().withDefaultPrettyPrinter()
    try {
      val selectedFilters =
        filterCategories!!.flatMap { filterCategory -> filterCategory.options }.filter { it.isSelected }
      writer.writeValueAsString(selectedFilters.map { Pair(it.label, it.value) })
    } catch (e: JsonProcessingException) {
      Timber.e(e)
    }
  }

  /**
   * Does nothing before the pager exists. The timestamp is set before the broadcast, so a receiver
   * reading lastNarrowingTimestamp sees the new value.
   */
  fun narrowResults() {
    if (pagerAdapter == null) {
      return
    }

    dayLastNarrowingTimestamp = System.currentTimeMillis()
    val intent = Intent(AGENDA_QUERY_UPDATE)
    BroadcastManager.getInstance(PrireRoApplication.instance).sendBroadcast(intent)
  }

  /**
   * Requires navDoc; the nav doc's search term is used only when nothing else has set the text.
   */
  private fun restoreSearchTextEventually() {
    if (searchText.isNullOrEmpty()) {
      searchText = navDoc!!.searchTerm
    }
  }

  /**
   * Requires calendarInfo and pagerOffset, both set by onCalendarInfoLoaded. The start page is
   * selectedDay minus the disabled days up to it: for flags [T, F, T] and selectedDay 2,
   * pagerOffset is [0, 1, 1], so the page is 1.
   */
  private fun initPager(refreshPagerAdapter: Boolean = false) {

    if (pagerAdapter == null || refreshPagerAdapter) {
      pagerAdapter =
        AgendaViewPagerAdapter(childFragmentManager, this, isInOfflineMode)
    }

    navView?.viewHolder?.pager?.adapter = pagerAdapter

    navView?.viewHolder?.pager?.currentItem = calendarInfo!!.selectedDay - pagerOffset[calendarInfo!!.selectedDay]
    navView?.viewHolder?.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageSelected(position: Int) {
        // Maps the page back to its calendar day, so the picker and selectedDay use calendar
        // indices.
        navView?.viewHolder?.calendarPicker?.updateSelectedPosition(dayCalendarIndices[position])
        calendarInfo!!.selectedDay = dayCalendarIndices[position]
      }

      override fun onPageScrollStateChanged(state: Int) {}

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    })
    // The view system does not save the pager's position; it comes from calendarInfo.selectedDay
    // instead.
    navView?.viewHolder?.pager?.setSaveEnabled(false)
  }

  private fun updateViews(onFiltersChangedCallback: Boolean = false) {
    // Fast path after recreation, when the calendar is restored, filters are known (or offline),
    // the pager exists and no filter change is pending: it rebuilds the day mapping and reattaches
    // the pager without loading.
    if (calendarInfo != null && (isInOfflineMode || filterCategories != null) && pagerAdapter != null && !onFiltersChangedCallback) {
      onCalendarInfoLoaded(false, false, false)
      initPager()
    } else {
      navView?.showProgressBar()

      // A filter change always reloads the calendar from the data source. Otherwise the existing
      // calendar is remapped, but with isFromDs false no pager is built there.
      if (calendarInfo == null || onFiltersChangedCallback) {
        loadCalendarFromDs(onFiltersChangedCallback = onFiltersChangedCallback)
      } else {
        onCalendarInfoLoaded(false, false, onFiltersChangedCallback)
      }
      if (filterCategories == null) {
        loadFiltersFromDs(null)
      } else {
        // With isFromDs false only the callback runs, and it is null here.
        onFiltersLoaded(false, null)
      }
    }
    restoreSearchTextEventually()
    navView?.setupViews()
    // The offline banner is composed only while offline.
    navView?.viewHolder?.offlineBanner?.takeIf { !AppContainer.offlineManagerProvider().isOnline() }?.let { banner ->
      banner.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      banner.setContent {
        ButtonComposables.Content()
      }
    }
    navView?.viewHolder?.swipeRefreshLayout?.setOnRefreshListener {
      onReloadTriggered()
    }
    updateFilterChip()
  }

  /**
   * Filters from the data source may arrive after the calendar, so they retry building the pager
   * before the callback runs, such as opening the filter screen from the menu.
   */
  private fun onFiltersLoaded(isFromDs: Boolean, callback: LoadedCallback?) {
    if (isFromDs) {
      loadDaysIfReady(false)
    }
    callback?.onLoaded()
  }

  /**
   * A refresh always rebuilds the adapter. Otherwise days must be non-empty, and a filterable
   * online agenda waits for its categories; their arrival re-enters through onFiltersLoaded. Then
   * the pager is built on the first call and notified on later ones.
   */
  private fun loadDaysIfReady(refreshPagerAdapter: Boolean) {
    if (refreshPagerAdapter) {
      initPager(true)
      return
    }
    calendarInfo?.days?.takeUnless { it.isEmpty() }?.let {
      // Wait with the pager until the filters are loaded if the agenda is filterable
      if ((filterCategories == null) && (navDoc as AgendaNavDoc).filtersDs != null && (navDoc as AgendaNavDoc).filtersDs!!.isEnabled && !isInOfflineMode) {
        return
      } else if (pagerAdapter == null) {
        initPager()
      } else {
        pagerAdapter?.onNavReady()
      }
    }
  }

  /**
   * Epoch millis of the last narrowResults; 0 means it has never run.
   */
  var dayLastNarrowingTimestamp: Long = 0

  /**
   * The job goes into sourceLoaderJob. Offline, the calendar is converted from "agendaCalendar" in
   * the active event's offline agenda. With no active event nothing loads, and runCatching
   * swallows failures.
   */
  private fun loadCalendarFromDs(refresh: Boolean = false, onFiltersChangedCallback: Boolean) {
    navDoc?.let {
      sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
        if (isInOfflineMode) {
          // Offline the calendar is read from the offline agenda of the current event
          runCatching {
            val repository = AppContainer.domainManagerProvider().takeIf { repo -> repo.hasActiveEvent() } ?: return@launch
            val event = repository.getActiveEvent()
            val mapper = JsonMapperProvider.getObjectMapper()
            calendarInfo = mapper.convertValue<CalendarInfo>(event.offlineAgenda.getOrDefault("agendaCalendar", ""))
            onCalendarInfoLoaded(true, refresh, onFiltersChangedCallback)
          }
          return@launch
        }
        val loader = SourceLoader.forDataSource(it.calendarDs, it.id)
        // On the home screen, the load waits preloadDelayMillis when
        // delayedPreloadManager.consume() returns true.
        if (isHome && loader.delayedPreloadManager.consume()) {
          delay(loader.configurationManager.preloadDelayMillis())
        }
        // Flow errors are dropped by catch. Only a result with non-empty days replaces
        // calendarInfo, so an empty result leaves the progress bar or the previous calendar.
        loader.load<CalendarInfo>(!refresh)
          .catch { }
          .asLiveData()
          .observe(viewLifecycleOwner) { info ->
            if (info.days != null && !info.days.isEmpty()) {
              calendarInfo = info
              onCalendarInfoLoaded(true, refresh, onFiltersChangedCallback)
            }
          }
      }
    }
  }

  /**
   * Counts disabled days in numberOfNonCollapsedDays. For enabled flags [T, F, F, T], pagerOffset
   * becomes [0, 1, 2, 2] and dayCalendarIndices [0, 3].
   */
  private fun onCalendarInfoLoaded(isFromDs: Boolean, refresh: Boolean, onFiltersChangedCallback: Boolean) {
    pagerOffset = IntArray(calendarInfo!!.days.size)
    dayCalendarIndices = ArrayList()
    var numberOfNonCollapsedDays = 0
    for (i in calendarInfo!!.days.indices) {
      if (!calendarInfo!!.days[i].isEnabled) {
        ++numberOfNonCollapsedDays
      } else {
        dayCalendarIndices.add(i)
      }
      pagerOffset[i] = numberOfNonCollapsedDays
    }
    // Every day is disabled: the picker is hidden, the empty state is shown, and no pager is
    // built.
    if (numberOfNonCollapsedDays == calendarInfo!!.days.size) {
      navView?.viewHolder?.calendarPicker?.visibility = View.GONE
      navView?.showNoData(emptyStateData)
      return
    }

    navView?.hideProgressBar()
    navView?.hideNoData()
    // A single day needs no picker; with several days the picker gets the days and this fragment
    // as listener.
    if (calendarInfo!!.days.size == 1) {
      navView?.viewHolder?.calendarPicker?.visibility = View.GONE
    } else {
      navView?.viewHolder?.calendarPicker?.visibility = View.VISIBLE
      navView?.viewHolder?.calendarPicker?.setDays(calendarInfo!!.days)
      navView?.viewHolder?.calendarPicker?.setListener(this)
    }
    // When the results are narrowed with a filter set, don't post this last action
    navView?.viewHolder?.calendarPicker?.takeUnless { onFiltersChangedCallback }?.post {
      // Posted so the selection is applied after the picker has taken its new days.
      navView?.viewHolder?.calendarPicker?.updateSelectedPosition(calendarInfo!!.selectedDay)
    }

    // Only freshly loaded data goes on to build or refresh the pager.
    if (isFromDs) {
      loadDaysIfReady(refresh)
    }
  }

  override fun providesOptionsMenu(): Boolean {
    return true
  }

  private val chipClickListener = View.OnClickListener { showFiltersFragment() }

  override val lastNarrowingTimestamp: Long
    get() = dayLastNarrowingTimestamp

  /**
   * Passes the current categories, which may be null, and the nav doc's list id to the filter
   * screen.
   */
  private fun showFiltersFragment() {
    val bundle = Bundle()
    bundle.putSerializable("FiltersCategory", filterCategories)
    bundle.putString("FiltersListId", (navDoc as AgendaNavDoc).listId)
    findNavController().navigate(R.id.to_fragment_agenda_filter, bundle, null)
  }

  /**
   * No-op offline. The refreshed calendar rebuilds the adapter through loadDaysIfReady(true). The
   * spinner is stopped at once, not when the loads finish.
   */
  override fun onReloadTriggered() {
    if (isInOfflineMode) {
      return
    }
    loadCalendarFromDs(true, false)
    loadFiltersFromDs(null)
    navView?.viewHolder?.swipeRefreshLayout?.isRefreshing = false
  }

  private fun updateFiltersMenuIconStatus() {
    if (numberOfSelectedFilters > 0) {
      // Requires filtersMenuItem, which setNavMenu sets before calling this.
      filtersMenuItem!!.setIcon(R.drawable.ic_filter_selected)
    } else {
      filtersMenuItem!!.setIcon(R.drawable.ic_filter_unselected)
    }
  }

  override fun setNavMenu() {
    val menu = inflateMenu(R.menu.list_nav_options)
    menu?.let {
      val filtersItem = it.findItem(R.id.menu_filtering_trigger)
      filtersMenuItem = filtersItem
      if (isFilterable()) {
        // A click before the categories are loaded fetches them first and opens the filter screen
        // from the load callback. Returning false leaves the click to default handling.
        filtersItem.setOnMenuItemClickListener { _ ->
          if (filterCategories == null) {
            loadFiltersFromDs(LoadedCallback { showFiltersFragment() })
          } else {
            showFiltersFragment()
          }
          false
        }
        updateFiltersMenuIconStatus()
        ViewStyler.tintMenuItemIcon(filtersItem)
      } else {
        filtersItem.isVisible = false
      }
      searchItem = it.findItem(R.id.menu_search)
      if (searchItem == null) {
        return
      }
      // Offline the search item is hidden, but its SearchView is still set up.
      searchItem?.isVisible = !isInOfflineMode
      searchItem!!.title = trHelper.translate("general.search")
      initSearchView()
    }
  }

  override fun onResume() {
    super.onResume()
    showAgendaUpdatedBanner()
  }

  /**
   * Requires navDoc and takes only the first emission. If none arrives, the categories stay null
   * and the callback never runs.
   */
  private fun loadFiltersFromDs(callback: LoadedCallback?) {
    viewLifecycleOwner.lifecycleScope.launch {
      val loader = SourceLoader.forDataSource(navDoc!!.filtersDs, navDoc!!.id)
      val categories = loader.load<List<FilterCategory>>(false).firstOrNull()
      if (categories != null) {
        filterCategories = ArrayList(categories)
        onFiltersLoaded(true, callback)
      }
    }
  }

  /**
   * True only with a nav doc whose filtersDs exists and is enabled, and while online; `&&` binds
   * looser than `?:`, so it applies to the whole elvis result.
   */
  private fun isFilterable() = this.navDoc?.let { (this.navDoc as AgendaNavDoc).filtersDs?.isEnabled ?: false && !isInOfflineMode } ?: false

  /**
   * Enabled days only, which equals the number of pager pages.
   */
  override val numberOfDays: Int
    get() = dayCalendarIndices.size

  /**
   * Indexes calendarInfo.days directly and gives "dayOfWeek date", or "" without a calendar or for
   * a negative position.
   */
  override fun getSimpleDayInfo(position: Int): String {
    return calendarInfo?.days?.takeIf { position >= 0 }?.get(position)?.let { "${it.dayOfWeek} ${it.date}" } ?: ""
  }

  /**
   * Returns the day's pagination map, or an empty map for a missing calendar, a negative position
   * or one past the end.
   */
  override fun getFirstPage(position: Int): Map<String, Any> {
    return calendarInfo?.takeIf { position >= 0 }?.days?.getOrNull(position)?.paginationInfo ?: emptyMap()
  }

  private fun updateFilterChip() {
    navView?.updateFilterChip(numberOfSelectedFilters, chipClickListener)
  }

  override fun onDestroyView() {
    navView?.viewHolder?.swipeRefreshLayout?.setOnRefreshListener(null)
    super.onDestroyView()
  }

  override fun onDestroy() {
    super.onDestroy()
    navView?.onDestroy()
  }

  /**
   * The position is a calendar index; for pagerOffset [0, 1, 1], picking 2 moves to page 1.
   */
  override fun onDayPicked(position: Int) {
    navView?.viewHolder?.pager?.setCurrentItem(position - pagerOffset[position], true)
    calendarInfo!!.selectedDay = position
  }

  override val agendaNavDoc get() = navDoc as AgendaNavDoc

  override val calendarIndices get() = dayCalendarIndices

  override val filters get() = getSelectedFilterOptionsForNavDoc()

  /**
   * Picks noResults when any option is selected or search text is present, else noContent;
   * whichever is picked must be non-null in the nav doc.
   */
  override val emptyStateData: AgendaNavDoc.EmptyStateData get() {
    return if ((filterCategories?.any { it.options.any { option -> option.isSelected } } == true) ||
      (searchText?.isNotEmpty() == true)
    ) {
      (navDoc as AgendaNavDoc).noResults!!
    } else {
      (navDoc as AgendaNavDoc).noContent!!
    }
  }

  /**
   * "rows:update" becomes AGENDA_DAY_UPDATE and "agenda:reload-slot" becomes AGENDA_SLOT_RELOAD,
   * each with the payload under "data"; other types are ignored.
   */
  private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
    val context = PrireRoApplication.instance
    if (notificationType == RELOAD_ON_UPDATE) {
      val broadcastIntent = Intent(AGENDA_DAY_UPDATE).apply {
        putExtra("data", notificationData)
      }
      BroadcastManager.getInstance(context).sendBroadcast(broadcastIntent)

    } else if (notificationType == RELOAD_ON_RELOAD_SLOT) {
      val slotIntent = Intent(AGENDA_SLOT_RELOAD).apply {
        putExtra("data", notificationData)
      }
      BroadcastManager.getInstance(context).sendBroadcast(slotIntent)
    }
  }
}

/** A green bar telling of new agenda content; shown again for each new id and hidden after five seconds. */
@Composable
private fun AgendaUpdatedBanner(id: String) {
  // Keyed on id, so a new id makes the banner visible again.
  var visible by remember(id) { mutableStateOf(true) }
  // The timer restarts only when the id changes; recomposing with the same id keeps the running
  // delay.
  LaunchedEffect(id) {
    delay(5.seconds)
    visible = false
  }
  // On hiding, the bar fades and shrinks vertically instead of vanishing at once.
  AnimatedVisibility(visible, exit = fadeOut() + shrinkVertically()) {
    Row(
      Modifier.height(28.dp).background(Color(0xFF2DD268)).fillMaxWidth(),
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Icon(painterResource(R.drawable.check), null, tint = Color.White)
      Text(
        AppContainer.userSessionServiceProvider().translate("agenda_nav.new_content"),
        Modifier.padding(0.dp, 4.dp, 16.dp, 4.dp),
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
      )
    }
  }
}
