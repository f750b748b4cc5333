/*
 * Packs several no-argument actions of the new-meeting screen into one Function0, with the branch
 * fixed by the kind given at construction. The branches read and update the fragment's view model,
 * mainly its mutableScreenState flow. One branch starts the create script through the app scripts
 * executor, passing success and error callbacks.
 */
package app.meeting.ui

import androidx.navigation.fragment.NavHostFragment
import app.i18n.NetworkUtils
import app.services.AppContainer
import com.prirero.android.modules.meeting.NewMeetingFragment
import kotlinx.coroutines.flow.updateAndGet

/**
 * No-argument callbacks of the new-meeting screen, selected by [kind].
 */
class MeetingActionLambda(private val fragment: NewMeetingFragment, private val kind: Int) : Function0<Any?> {
    /**
     * Kind 0 returns the fragment's view model factory and every other kind returns Unit. Any kind
     * other than 0, 1 or 2 toggles between the first locations and all of them.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> NewMeetingViewModelFactory(fragment, fragment.arguments)
            1 -> {
                with(fragment) {
                    val navController = NavHostFragment.findNavController(this)
                    // The back stack is popped first, and the orientation request then goes to the
                    // hosting activity. The request is skipped when activity is null.
                    navController.popBackStack()
                    activity?.requestedOrientation = 1
                }
                Unit
            }
            2 -> {
                val vm = fragment.viewModel
                if (!NetworkUtils.isConnected()) {
                    // Offline: only queue an event for the screen to show
                    vm.mutableScreenState.updateAndGet { state ->
                        val events = state.events.toMutableList()
                        // The copied list keeps the events already queued, so each offline tap
                        // queues one more placeholder.
                        events.add(PlaceholderSpec())
                        state.copy(events = events)
                    }
                } else {
                    // Loading is shown and the create button disabled before the script starts.
                    // Nothing in this branch turns them back.
                    vm.mutableScreenState.updateAndGet { it.copy(isLoading = true, createButtonEnabled = false) }
                    val params = vm.meetingParams()
                    val successCallback = SaveSuccessAction(vm, 0)
                    val errorCallback = SaveErrorAction(vm, 0)
                    val repository = vm.repository
                    val actionButton = repository.navDoc.actions.actionButton
                    // The params are written onto the action object held by the repository's
                    // navDoc, so they replace whatever params that object carried before.
                    actionButton.params = params
                    val executor = AppContainer.appScriptsExecutorProvider()
                    executor.executeAppScriptWithCallbacks(
                        actionButton, successCallback, CallbackWrapper(1, errorCallback)
                    )
                }
                Unit
            }
            else -> {
                val vm = fragment.viewModel
                vm.mutableScreenState.updateAndGet { state ->
                    val locationState = state.locationState
                    state.copy(locationState = locationState.copy(showAll = !locationState.showAll))
                }
                Unit
            }
        }
    }
}
