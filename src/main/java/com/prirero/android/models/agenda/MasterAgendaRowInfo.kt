/*
 * A master agenda row that binds its header into a recycled holder and expands to show its child
 * rows inline in the holder's list container. When it is expanded with no child rows cached, it
 * loads them in a coroutine: online from the slot data source, offline from the active event's
 * offline agenda, keyed by this row's id. Loaded rows are cached in inlineRows. The list
 * container's tag records which row a held view currently shows, so a late result only updates the
 * view while this row still owns it. Child rows get view holders from their row type, and a nested
 * master row toggles itself when tapped.
 */
package com.prirero.android.models.agenda

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.navigation.findNavController
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.NullNode
import com.jnj.prirero.events.R
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.hide
import com.prirero.android.helpers.setVisible
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.offline.sessiondetails.SessionDetailsFragment
import com.prirero.android.utils.JsonMapperProvider
import app.i18n.ScriptDispatcher
import app.i18n.ViewStyler
import app.services.AppContainer
import ef.aa_2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber

@ExperimentalCoroutinesApi
class MasterAgendaRowInfo : BaseAgendaRowInfo() {
    /**
     * Expansion state lives on the row object, not the view, so a recycled holder is redrawn open
     * or closed to match on every bind.
     */
    @set:JsonProperty("expanded")
    var expanded = false

    /**
     * Null or empty makes an expand load from the data source; an empty loaded list is stored, so
     * each later expand loads again.
     */
    var inlineRows: List<BaseAgendaRowInfo>? = null
        private set
    private var simpleDayInfo: String? = null
    private var slotDs: DataSource? = null

    private var binding: RowAgendaMasterBinding? = null

    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, simpleDayInfo: String) {
        // Any other holder type is ignored and left unbound.
        if (holder !is AgendaDayRecyclerAdapter.MasterAgendaViewHolder) {
            return
        }

        this.simpleDayInfo = simpleDayInfo

        val binding = holder.binding
        // Marks which row the held view now shows, and clears load state left by a previous row.
        binding.list.tag = this
        binding.progressBar.visibility = View.GONE
        binding.expandCollapse.visibility = View.VISIBLE

        binding.trackBorderGroup.setVisible(expanded)

        binding.liveIndicator.liveIndicatorTv.text = AppContainer.userSessionServiceProvider().translate("agenda_discover.live")
        // Uses the overridden isLive, so the header shows live when any cached child row is live.
        binding.liveIndicator.root.setVisible(isLive())

        binding.startTime.text = start
        binding.endTime.setVisible(!end.isNullOrEmpty())
        binding.endTime.text = end
        binding.title.text = title
        binding.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        hideSubtitleIfNullOrEmpty(binding)

        // A recycled holder may still hold another row's child views, so they are cleared before
        // this row's children are drawn.
        binding.list.removeAllViews()
        if (expanded) {
            binding.expandCollapse.rotation = 180f
            displaySlotRows(inlineRows, binding)
        } else {
            binding.expandCollapse.rotation = 0f
            hideSlots(binding)
        }

        binding.progressBar.indeterminateDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)

        themeForContrastMode(binding)

        this.binding = binding
    }

    private fun hideSlots(binding: RowAgendaMasterBinding) {
        binding.list.removeAllViews()
    }

    private fun displaySlotRows(agendaRows: List<BaseAgendaRowInfo>?, binding: RowAgendaMasterBinding) {
        // With no cached rows this shows the spinner and returns; the async load calls back in
        // here once rows arrive.
        if (agendaRows.isNullOrEmpty()) {
            loadSlotsFromDs(binding)
            return
        }

        binding.list.removeAllViews()

        for (i in 0 until agendaRows.size) {
            val info = agendaRows[i]
            val vt = AgendaRowType.fromTypeString(info.rowType)
            // The !! throws if the row type yields no view holder for the container.
            val holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder = AgendaRowType.fromViewType(vt.viewType)
                .createViewHolder(binding.list)!!
            info.bindToViewHolder(holder, simpleDayInfo ?: aa_2.a(7694))
            // A nested master row toggles itself. Other rows run each of their actions as a copied
            // map when online, and open session details when offline.
            holder.itemView.setOnClickListener {
                // Assumes a master view holder is only created for a MasterAgendaRowInfo.
                if (holder is AgendaDayRecyclerAdapter.MasterAgendaViewHolder) {
                    (info as MasterAgendaRowInfo).onClick(holder.binding)
                } else if (AppContainer.offlineManagerProvider().isOnline()) {
                    val actions = info.actions
                    if (actions != null) {
                        for (actionMap in actions) {
                            ScriptDispatcher.executeMapTarget(
                                HashMap(actionMap)
                            )
                        }
                    }
                } else {
                    val bundle = Bundle()
                    val args = SessionDetailsFragment.createArgs(info, simpleDayInfo ?: "")
                    bundle.putParcelable("ARGS_SESSION_DETAILS", args)

                    val nc = holder.itemView.findNavController()
                    nc.navigate(
                        R.id.to_fragment_session_details,
                        bundle,
                        null
                    )
                }
            }

            binding.list.addView(holder.itemView)
        }

        // Turns the arrow to the open position once the children have been added.
        binding.expandCollapse.animate()
            .rotation(180f)
            .setInterpolator(AccelerateDecelerateInterpolator())
    }

    /**
     * Flips the expanded state. Expanding sets expanded before any load, so a failed load must
     * reset it in loadSlotsFromDs.
     */
    fun onClick(binding: RowAgendaMasterBinding) {
        if (!expanded) {
            // The border is shown now only if children are already cached; otherwise it is set
            // after the load.
            binding.trackBorderGroup.setVisible(!inlineRows.isNullOrEmpty())
            expanded = true

            // Load Slots
            displaySlotRows(inlineRows, binding)
        } else {
            // Collapsing drops the child views but keeps inlineRows, so the next expand redraws
            // them without loading.
            expanded = false
            binding.trackBorderGroup.hide()
            binding.expandCollapse.visibility = View.VISIBLE
            binding.expandCollapse.animate()
                .rotation(0f)
                .setInterpolator(AccelerateDecelerateInterpolator())

            hideSlots(binding)
        }
    }

    /**
     * Live if this row or any cached child is live; with no children this falls back to the base
     * check.
     */
    override fun isLive(): Boolean = super.isLive() || inlineRows.orEmpty().any { it.isLive() }

    private fun loadSlotsFromDs(binding: RowAgendaMasterBinding) {
        // The spinner takes the arrow's place while loading; INVISIBLE keeps the arrow's layout
        // space.
        binding.progressBar.visibility = View.VISIBLE
        binding.expandCollapse.visibility = View.INVISIBLE

        AppContainer.scope.launch {
            val rows: List<BaseAgendaRowInfo>? =
                if (AppContainer.offlineManagerProvider().isOnline()) {
                    // Throws if no data source was set through setSlotDs. A load error is logged
                    // and the flow then yields no value, so rows is null.
                    SourceLoader.forDataSource(slotDs!!)
                        .load<List<BaseAgendaRowInfo>>()
                        .catch { e -> Timber.e(e) }
                        .firstOrNull()
                } else {
                    // Offline Mode
                    @Suppress("UNCHECKED_CAST")
                    (AppContainer.domainManagerProvider().activeEvent.offlineAgenda["trackSessions"] as? Map<String, Any?>)?.let { trackSessions ->
                        val trackInfo = trackSessions[id]
                        if (trackInfo is List<*>) {
                            val mapper: ObjectMapper = JsonMapperProvider.getObjectMapper()
                            mapper.convertValue(
                                trackInfo,
                                object : TypeReference<List<BaseAgendaRowInfo>>() {}
                            )
                        } else {
                            null
                        }
                    }
                }

            // A null result hides the progress bar and collapses the row, so another tap loads again.
            if (rows == null && binding.list.tag === this@MasterAgendaRowInfo) {
                expanded = false
                binding.progressBar.visibility = View.GONE
                binding.expandCollapse.visibility = View.VISIBLE
                binding.expandCollapse.rotation = 0f
            }
            // The result is cached even when the view now shows another row, so the next bind of
            // this row draws it without loading.
            rows?.let { distinctRows ->
                inlineRows = distinctRows
                // The held view may now show another row, which must not be changed here.
                if (binding.list.tag !== this@MasterAgendaRowInfo) return@launch

                binding.trackBorderGroup.setVisible(!inlineRows.isNullOrEmpty())
                binding.liveIndicator.root.setVisible(isLive())

                binding.progressBar.visibility = View.GONE
                binding.expandCollapse.visibility = View.VISIBLE
                binding.expandCollapse.animate()
                    .rotation(180f)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                // An empty result leaves the arrow open with the border hidden and no child views.
                if (distinctRows.isNotEmpty()) {
                    displaySlotRows(inlineRows, binding)
                }
            }
        }
    }

    private fun hideSubtitleIfNullOrEmpty(binding: RowAgendaMasterBinding) {
        // Handles both null and empty subtitles, so a recycled view never keeps the previous row's
        // subtitle.
        if (TextUtils.isEmpty(subtitle)) {
            binding.subtitle.visibility = View.GONE
        } else {
            binding.subtitle.visibility = View.VISIBLE
            binding.subtitle.text = subtitle
        }
    }

    /**
     * Jackson fills the data source from the "in_slots_ds" key, which loadSlotsFromDs needs when
     * online.
     */
    @JsonProperty("in_slots_ds")
    fun setSlotDs(slotDs: DataSource?) {
        this.slotDs = slotDs
    }

    private fun themeForContrastMode(themeBinding: RowAgendaMasterBinding) {
        val ch = AppContainer.contrastModeHelperProvider()
        // Backgrounds are recoloured only in contrast mode, while the text styles below are
        // applied on every bind.
        if (ch.isEnabled()) {
            listOf<View>(
                themeBinding.topTrackBorder,
                themeBinding.rightTrackBorder,
                themeBinding.leftTrackBorder,
                themeBinding.horizontalDivider
            ).forEach { it.setBackgroundColor(ch.getColor(ContrastModeColor.Background2, Color.WHITE)) }

            themeBinding.rowAgendaContainer.setBackgroundColor(
                ch.getColor(
                    ContrastModeColor.Background1,
                    Color.WHITE
                )
            )
        }

        ViewStyler.applyTextStyle("", themeBinding.startTime, NullNode.instance, ContrastModeColor.Foreground2)
        ViewStyler.applyTextStyle("", themeBinding.endTime, NullNode.instance, ContrastModeColor.Foreground2)
        ViewStyler.applyTextStyle("", themeBinding.subtitle, NullNode.instance, ContrastModeColor.Foreground2)

        ViewStyler.applyTextStyle("", themeBinding.title, NullNode.instance, ContrastModeColor.Foreground1)
    }

    companion object {
        /**
         * Fixed serialization id for this class.
         */
        private const val serialVersionUID = -9032894892149478369L
    }
}
