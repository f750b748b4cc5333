/*
 * On each resume of the lifecycle owner, handles at most one pending screen event: a refresh event
 * reloads both paged lead lists, and a dismiss event launches a coroutine that hides the keyboard
 * and closes search. Whichever event was handled, its id is then passed to the fragment's view
 * model through onEventConsumed.
 */
package com.prirero.android.leads.list.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.paging.compose.LazyPagingItems
import androidx.compose.runtime.MutableState as MutableStateHolder
import androidx.compose.runtime.State as StateHolder

class LeadsListLifecycleObserver(
    private val screenState: StateHolder<LeadsListUiState>,
    private val myLeads: LazyPagingItems<*>,
    private val otherLeads: LazyPagingItems<*>,
    private val scope: CoroutineScope,
    private val fragment: LeadsListFragment,
    private val keyboardController: SoftwareKeyboardController?,
    private val searchOpen: MutableStateHolder<Boolean>,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        val currentState = screenState.value
        // Only the first queued event is taken on each resume. With no events, the method returns
        // early and reports nothing as consumed.
        val event = currentState.events.firstOrNull() ?: run {
            return
        }
        when (event) {
            is LeadsListEvent.RefreshLeads -> {
                myLeads.refresh()
                otherLeads.refresh()
            }
            is LeadsListEvent.DismissSearch -> {
                scope.launch {
                    keyboardController?.hide()
                    searchOpen.value = false
                }
            }
        }
        // This is reached for both event types, right after the refresh calls or the coroutine
        // launch.
        fragment.viewModel.onEventConsumed(event.id)
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
}
