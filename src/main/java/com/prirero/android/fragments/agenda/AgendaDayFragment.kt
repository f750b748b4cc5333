/*
 * Shows one agenda day as a paged list of sessions, fed by a view model built from the parent
 * fragment's AgendaProvider, the day's first page and an offline flag. onViewCreated restores the
 * day index and offline flag, binds the view, creates the adapter once, registers a broadcast
 * receiver and then calls subscribe. subscribe connects the view model's paging flow to the
 * adapter and watches its load states. The first time a refresh finishes with items, the list
 * scrolls to the running or next session, and a failed refresh swaps the list for an empty state
 * built from the parent's data. Update broadcasts and session content updates refresh the adapter.
 */
package com.prirero.android.fragments.agenda

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import broadcast.BroadcastManager
import com.bumptech.glide.g_2
import com.fasterxml.jackson.databind.node.NullNode
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.FragmentAgendaListBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContentHelper
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.hide
import com.prirero.android.helpers.setVisible
import com.prirero.android.helpers.show
import footer.LoadStateFooter
import app.image.ImageLoader
import app.image.ImageLoadingListener
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.paging.LoadState
import org.joda.time.LocalDate
import app.services.AppContainer
import app.i18n.ViewStyler
import text.StringTable
import timber.log.Timber
import tinting.TintUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

/**
 * The parent fragment is expected to implement AgendaProvider; onViewCreated and the view model
 * factory cast to it without a check, so any other parent throws ClassCastException.
 */
@ExperimentalCoroutinesApi
class AgendaDayFragment :
    CoreFragment(R.layout.fragment_agenda_list) {

    /**
     * Created only on the first onViewCreated and kept in the fragment, so the same adapter and
     * its paged data are reused when the view is recreated; the receiver and the flows all refresh
     * this instance.
     */
    internal lateinit var pagingAdapter: AgendaDayRecyclerAdapter

    /**
     * Stays -1 until onViewCreated reads it from saved state or arguments; onSaveInstanceState
     * writes it back.
     */
    private var agendaDayIndex = -1

    /**
     * Must be assigned before viewModel is first read, because the factory passes it to the view
     * model; onViewCreated sets it before subscribe touches viewModel.
     */
    private lateinit var firstPage: Map<String, Any>
    private var _binding: FragmentAgendaListBinding? = null
    private val contrastModeHelper = AppContainer.contrastModeHelperProvider()
    private var isInOfflineMode = true

    /**
     * Flipped by getAndSet(true) in the load-state collector, so the automatic scroll to the
     * current session runs at most once per fragment instance, even across view recreation.
     */
    internal val listScrolled = AtomicBoolean(false)

    /**
     * The factory runs lazily on first access, so it sees the firstPage and isInOfflineMode values
     * set in onViewCreated; reading viewModel earlier fails on the uninitialized firstPage.
     */
    private val viewModel by viewModels<AgendaDayViewModel>(factoryProducer = {
        val provider = requireParentFragment() as AgendaProvider
        AgendaDayViewModel.Factory(provider, firstPage, isInOfflineMode)
    })

    /**
     * Each handled action ends in pagingAdapter.refresh(); "rowsUpdated" refreshes only when the
     * intent carries a "data" extra.
     */
    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == null) {
                return
            }

            // A missing "data" extra gives null, which makes a "rowsUpdated" intent a no-op.
            val updatedRows = intent.getSerializableExtra("data") as HashMap<*, *>?
            when (intent.action) {
                "queryUpdated" -> pagingAdapter.refresh()
                "slotUpdated" -> pagingAdapter.refresh()
                "rowsUpdated" -> {
                    when (updatedRows) {
                        null -> {}
                        else -> pagingAdapter.refresh()
                    }
                }
                null -> {}
            }
        }
    }

    override fun getViewName(): String = "agenda/calendar"

    override fun setTitle() {
        // No title for a single agenda day
    }

    /**
     * Timestamps are in seconds. Returns the id of the last session whose closed range start..end
     * contains now; otherwise the session before the first one of today that starts later;
     * otherwise "". Example: A 9:00–10:00 and B 11:00–12:00 today, now 10:30: nothing is running,
     * B at index 1 is the first later start, so A's id is returned.
     */
    internal fun findCurrentOrNextSessionId(adapter: AgendaDayRecyclerAdapter): String {
        val snapshot = adapter.snapshot()
        val sessions = snapshot.items

        val currentTime = System.currentTimeMillis() / 1000
        val session = sessions.filter {
            it.let { session ->
                session.startTimestamp != null && session.endTimestamp != null
            }
        }.findLast {
            val startTime = it.startTimestamp!!
            val endTime = it.endTimestamp!!
            (currentTime in startTime..endTime)
        }

        session?.let { return it.id }

        // No session is running now: pick the one before the next session of today
        val filteredList = sessions.filter {
            it.let { session ->
                session.startTimestamp != null && session.endTimestamp != null
            }
        }
        // Joda's LocalDate from a millisecond instant uses the default time zone, so "today"
        // follows the device zone.
        val today = LocalDate(currentTime * 1000L)
        filteredList.forEachIndexed { index, currentSession ->
            val startTime = currentSession.startTimestamp!! * 1000L
            val isSameDay = LocalDate(startTime).dayOfYear == today.dayOfYear
            if (isSameDay) {
                if ((currentSession).startTimestamp!! > currentTime) {
                    // When the first later session of today sits at index 0, max keeps the index
                    // at 0 and that session itself is returned.
                    return filteredList[max(0, index - 1)].id
                }
            }
        }
        // An empty id matches no item in the caller's fold, so the scroll position stays 0.
        return ""
    }

    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws.
     */
    internal val binding get() = _binding!!

    internal fun hideNoData() {
        binding.recyclerView.show()
        binding.noDataImage.hide()
        binding.noDataDescription.hide()
    }

    /**
     * Returns without changing views when the parent is not an AgendaProvider; otherwise
     * emptyStateData must be non-null or this throws.
     */
    internal fun showNoData() {
        val provider = parentFragment as AgendaProvider? ?: return
        // The parent must supply empty-state data before an empty day is reported.
        val data = provider.emptyStateData!!
        val icon = data.icon
        if (!icon.isNullOrEmpty()) {
            val iconUrl = try {
                // An icon URL that cannot be resolved is logged and the image hidden; the label
                // and list visibility are still updated.
                if (icon.contains("://") || icon[0] == '/') {
                    icon
                } else {
                    AppContainer.domainManagerProvider().getActiveEvent().nodeUrl + "/" + icon
                }
            } catch (e: Exception) {
                Timber.i(e)
                null
            }
            // The image stays in its current visibility until loading ends: success shows it,
            // failure hides it.
            if (iconUrl == null) binding.noDataImage.hide() else ImageLoader.load(
                iconUrl,
                binding.noDataImage,
                object : ImageLoadingListener() {
                    override fun onLoadingComplete(drawable: Drawable) {
                        binding.noDataImage.show()
                        binding.noDataImage.setImageBitmap(
                            ContentHelper.drawableToBitmap(drawable)
                        )
                        // In contrast mode the icon is tinted with the Foreground2 colour, with
                        // white as the fallback.
                        if (contrastModeHelper.isEnabled()) {
                            TintUtils.setImageTint(
                                binding.noDataImage,
                                ColorStateList.valueOf(
                                    contrastModeHelper.getColor(
                                        ContrastModeColor.Foreground2,
                                        Color.WHITE
                                    )
                                )
                            )
                        }
                    }

                    override fun onLoadingFailed(e: Exception) {
                        binding.noDataImage.hide()
                    }
                }
            )
        } else {
            binding.noDataImage.hide()
        }

        // A null or empty label hides the description; otherwise it is styled and shows the
        // translated label, which is read again from the provider.
        data.label?.let {
            if (it.isNotEmpty()) {
                ViewStyler.applyTextStyle(
                    null,
                    binding.noDataDescription,
                    NullNode.instance,
                    ContrastModeColor.Foreground1
                )
                binding.noDataDescription.show()
                binding.noDataDescription.text =
                    AppContainer.userSessionServiceProvider().translate(provider.emptyStateData!!.label)
            } else {
                binding.noDataDescription.hide()
            }
        } ?: let {
            binding.noDataDescription.hide()
        }

        // The list is hidden whatever the icon and label outcome.
        binding.recyclerView.hide()
    }

    override fun onDestroy() {
        super.onDestroy()
        BroadcastManager.getInstance(PrireRoApplication.instance)
            .unregisterReceiver(updateReceiver)
    }

    /**
     * Detaching the adapter before dropping the binding matters because the adapter outlives the
     * view in a field, and RecyclerView.setAdapter(null) unregisters the view's observer from it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        val parent = parentFragment
        // The bottom padding depends on whether the parent's filter chip is visible, and is set
        // only for an AgendaNavFragment parent.
        if (parent is AgendaNavFragment) {
            val filtersShown = parent.isFilterChipVisible()
            binding.recyclerView.setPadding(0, 0, 0, g_2.n(if (filtersShown) 80 else 8))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved values win over the arguments when onViewCreated runs after recreation.
        outState.putInt(KEY_AGENDA_DAY_INDEX, agendaDayIndex)
        outState.putBoolean(IS_IN_OFFLINE_MODE, isInOfflineMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getBoolean and getInt return false and 0 for a missing key; arguments!! throws if
        // the fragment has no arguments.
        isInOfflineMode =
            savedInstanceState?.getBoolean(IS_IN_OFFLINE_MODE) ?: arguments!!.getBoolean(IS_IN_OFFLINE_MODE)
        agendaDayIndex =
            savedInstanceState?.getInt(KEY_AGENDA_DAY_INDEX) ?: arguments!!.getInt(KEY_AGENDA_DAY_INDEX)
        firstPage = ((parentFragment as AgendaProvider).getFirstPage(agendaDayIndex))
        _binding = FragmentAgendaListBinding.bind(view)

        if (!this::pagingAdapter.isInitialized) {
            // The day-info text falls back to "" when the parent is not an AgendaProvider.
            pagingAdapter =
                AgendaDayRecyclerAdapter(
                    isInOfflineMode,
                    ((parentFragment as? AgendaProvider)?.getSimpleDayInfo(agendaDayIndex)
                        ?: "").toString()
                ).also { it.withLoadStateFooter(LoadStateFooter()) }
        }
        binding.recyclerView.adapter = pagingAdapter
        themeViews()
        // The same receiver is registered three times, once per action, because each IntentFilter
        // names a single action.
        AppContainer.localBroadcasterProvider()
            .registerReceiver(updateReceiver, IntentFilter("queryUpdated"))
        AppContainer.localBroadcasterProvider()
            .registerReceiver(updateReceiver, IntentFilter("rowsUpdated"))
        AppContainer.localBroadcasterProvider()
            .registerReceiver(updateReceiver, IntentFilter("slotUpdated"))

        subscribe()
    }

    private fun subscribe() {
        // Shown at once so the list shows progress before the first load state arrives; the
        // collector below then drives it.
        binding.progressBar.show()

        // collectLatest cancels a pending submitData when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .flow
                .collectLatest { pagingAdapter.submitData(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            pagingAdapter
                .loadStateFlow
                .collectLatest {
                    binding.progressBar.setVisible(it.refresh is LoadState.Loading)

                    // getAndSet comes last so the one-time flag is consumed only once a finished
                    // refresh actually has items to scroll to.
                    if (it.refresh is LoadState.NotLoading && pagingAdapter.itemCount > 0 && !listScrolled.getAndSet(true)) {
                        val id = findCurrentOrNextSessionId(pagingAdapter)
                        val currentItems = pagingAdapter.snapshot().items
                        val defaultPos = 0
                        // Keeps the highest index whose id matches, or 0 when none does; e.g. the
                        // target at index 3 gives position 3.
                        val pos: Int = currentItems.foldIndexed(defaultPos) { index, acc, o ->
                            if (o.id == id) {
                                max(acc, index)
                            } else acc
                        }

                        // Scrolling is skipped once the fragment no longer has a context.
                        context?.let {
                            binding.recyclerView.scrollToPosition(pos)
                            // A negative y in scrollBy moves the content down, so the target row
                            // ends up a little below the top edge.
                            binding.recyclerView.scrollBy(0, g_2.n(16) * -1)
                        }
                    }

                    // Only a failed load (the paging source reports an empty day as one) shows the
                    // empty state; every other state restores the list.
                    when (it.refresh) {
                        is LoadState.Error -> showNoData()
                        else -> hideNoData()
                    }
                }
        }

        // Collection starts once the view lifecycle is STARTED; launchIn(this) runs it as a child
        // of that coroutine, and only events carrying a "SESSIONS_UPDATE" entry refresh the list.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            AppContainer.contentUpdateManagerProvider().contentUpdatesFlow
                .mapNotNull { it.updates["SESSIONS_UPDATE"] }
                .onEach { pagingAdapter.refresh() }
                .launchIn(this)
        }
    }

    private fun themeViews() {
        val theme = navThemeDirectives
        binding.noDataDescription.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        // Both the list and the progress tint take their look from navThemeDirectives.
        ViewStyler.applyListStyle(binding.recyclerView, theme)
        ViewStyler.applyProgressTint("navigation_bar", binding.progressBar, theme)
    }

    companion object {
        const val KEY_AGENDA_DAY_INDEX = "AgendaDayFragment#AgendaDayIndex"
        const val IS_IN_OFFLINE_MODE = "AgendaDayFragment#IS_IN_OFFLINE_MODE"

        @JvmStatic
        fun newInstance(dayIndex: Int, isInOfflineMode: Boolean): AgendaDayFragment {
            return AgendaDayFragment().apply {
                arguments = bundleOf(
                    StringTable.get(1900) to dayIndex,
                    "with_toolbar" to false,
                    IS_IN_OFFLINE_MODE to isInOfflineMode
                )
            }
        }
    }
}
