/*
 * Adapts flow values according to the fixed kind chosen at construction, with target and owner
 * cast to whatever that kind expects; a wrong type throws ClassCastException on first use. Kinds 0
 * to 2 feed each value to handleEvent, which updates state held in target: a list of entered
 * events, ripple views, or a node's state layer. The remaining kinds reshape or filter each value
 * and pass the result on to target as a downstream collector.
 */
package app.flow2

import androidx.compose.material.ripple.a_2
import androidx.compose.material.ripple.f_2
import androidx.compose.material.ripple.g_2
import androidx.compose.material.ripple.i_2
import androidx.paging.PagingData
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import app.filters.Filters
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.events.eventlist.presentation.EventListViewModel
import com.prirero.android.fragments.paginatedlist.PaginatedListViewModel
import com.prirero.android.spotmanmenu.SpotManMenuViewModel
import graphics.ColorHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import nodes.NodeUpdates
import paginatedlist.PaginatedListUiState
import ripplehost.RippleConfig
import ripplehost.RippleFactories
import ripplehost.RippleViewHost
import androidx.compose.runtime.MutableState as MutableStateHolder

/**
 * Flow collector whose behaviour is selected by [kind]; [target] and [owner] are the objects the
 * selected behaviour works on.
 */
class SwitchingCollector(
    val kind: Int,
    val target: Any?,
    val owner: Any?,
) : FlowCollector<Any?> {

    /**
     * Kind 0 and kind 1 have their own branches; every other kind, including 2, uses the node
     * branch.
     */
    fun handleEvent(event: FlowEvent) {
        when (kind) {
            0 -> {
                // Tracks the entered events; the state is true while at least one is active.
                val events = target as MutableList<FlowEvent>
                // Enter and exit events are matched by the exit's enter reference. Entering A,
                // entering B, then exiting A leaves [B], so the state stays true. An exit whose
                // enter is not in the list changes nothing.
                if (event is EnterEvent) {
                    events.add(event)
                } else if (event is ExitEvent) {
                    events.remove(event.enter)
                }
                (owner as MutableStateHolder).value = events.isNotEmpty()
            }
            1 -> {
                val indication = target as f_2
                if (event is PressEvent) {
                    val instance = indication as a_2
                    var container = instance.h
                    // The container is created on the first press and stored in instance.h, so
                    // later presses reuse it.
                    if (container == null) {
                        container = RippleFactories.createContainer(instance.g)
                        instance.h = container
                    }
                    val hostView = container.getHostView(instance)
                    hostView.addRipple(
                        event,
                        instance.c,
                        instance.k,
                        instance.l,
                        (instance.e.value as ColorHolder).value,
                        (instance.f.value as RippleConfig).pressed,
                        instance.m,
                    )
                    // The host view is kept here so a later release or cancel can remove its
                    // ripple.
                    instance.i.value = hostView
                } else if (event is ReleaseEvent) {
                    // Before any press this value is null, and the release does nothing.
                    val hostView = (indication as a_2).i.value as RippleViewHost?
                    hostView?.removeRipple()
                } else if (event is CancelEvent) {
                    val hostView = (indication as a_2).i.value as RippleViewHost?
                    hostView?.removeRipple()
                } else {
                    // Other event types are handed on with the owner scope.
                    val scope = owner as CoroutineScope
                    indication.b.b(event, scope)
                }
            }
            else -> {
                val node = target as g_2
                if (event is PressStateEvent) {
                    // Press-state events go to U0 when v is set, and to w otherwise.
                    if (node.v) {
                        node.U0(event)
                    } else {
                        node.w.b(event)
                    }
                } else {
                    val scope = owner as CoroutineScope
                    var stateLayer = node.s
                    // The state layer is built once, on the first event that is not a press-state
                    // event, and reused after that.
                    if (stateLayer == null) {
                        stateLayer = i_2(node.o, node.r)
                        NodeUpdates.markDirty(node)
                        node.s = stateLayer
                    }
                    stateLayer.b(event, scope)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Kinds 0 to 2 only cast and delegate. Every other kind writes to target as a downstream
        // collector.
        when (kind) {
            0 -> handleEvent(value as FlowEvent)
            1 -> handleEvent(value as FlowEvent)
            2 -> handleEvent(value as FlowEvent)
            3 -> {
                val collector = target as FlowCollector<Any?>
                val info = value as WindowLayoutInfo
                // Only the first folding feature is passed on. A layout without one emits nothing.
                val feature = info.displayFeatures.firstOrNull { it is FoldingFeature } as? FoldingFeature
                if (feature != null) {
                    collector.emit(feature)
                }
            }
            4 -> {
                val collector = target as FlowCollector<Any?>
                // Each event is mapped through toItem, so an empty list is emitted as an empty
                // list.
                val items = (value as List<PrireRoEvent>).map { event ->
                    EventListViewModel.toItem(owner as EventListViewModel, event)
                }
                collector.emit(items)
            }
            5 -> {
                val collector = target as FlowCollector<Any?>
                // The loading flag is set to false before the new state is emitted.
                val uiState = PaginatedListUiState(false, value as PagingData, 1)
                (owner as PaginatedListViewModel).loadingFlow.emit(false)
                collector.emit(uiState)
            }
            6 -> {
                val collector = target as FlowCollector<Any?>
                // owner is the key. A missing key or a null value yields empty filters.
                val filters = (value as Map<*, *>)[owner as String] as Filters?
                collector.emit(filters ?: Filters(emptyMap()))
            }
            else -> {
                val collector = target as FlowCollector<Any?>
                // Values pass through only while the menu setting is enabled. Otherwise they are
                // dropped.
                if ((owner as SpotManMenuViewModel).menuSettings.isEnabled()) {
                    collector.emit(value)
                }
            }
        }
    }
}
