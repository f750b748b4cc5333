/*
 * Exposes a shared stream of tab-selection events that any holder of this controller can trigger;
 * each method launches a coroutine on the given scope to emit. The flow has no replay, so events
 * emitted while nothing collects are dropped.
 */
package com.prirero.android.bottombar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.navigation.events.ItemSelectionEvent
import app.navigation.events.TabSelectedCommand

/**
 * A general controller for bottom bar interactions created on Android.
 */
class BottomBarGlobalController(private val scope: CoroutineScope) {
  /**
   * Typed as Any, so collectors must check each event's type; unknown types are ignored by the
   * view model's `when`.
   */
  private val eventFlow = MutableSharedFlow<Any>()
  val events: SharedFlow<Any> = eventFlow.asSharedFlow()

  fun selectBottomBarItem(title: String) {
    scope.launch { eventFlow.emit(ItemSelectionEvent(runActions = true, title)) }
  }

  fun selectHome() {
    scope.launch { eventFlow.emit(TabSelectedCommand(fromNative = true)) }
  }
}
