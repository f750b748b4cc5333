/*
 * Receives the three outcomes of a legal-requirements load and turns each into a change to the
 * view model's uiState flow. A failure or a missing download each append one event to
 * viewModelEvents: an error dialog or a SearchTextEvent for eventId. A success replaces
 * policyDialogState with the fetched requirements. Every write goes through
 * MutableStateFlow.update, so each builds a new state by copy rather than mutating the current
 * one.
 */
package app.eventlist.state

import com.prirero.android.events.eventlist.presentation.EventListViewModel
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import kotlinx.coroutines.flow.update
import legal.LegalRequirementState
import timber.log.Timber

/**
 * Writes the outcome of loading an event's legal requirements into the event list state.
 */
class LegalRequirementsCallback(
    @JvmField val viewModel: EventListViewModel,
    @JvmField val eventId: String,
) : LegalRequirementsManager.LoadLegalRequirementsCallback {
    override fun onDownloadFailed(e: Throwable) {
        Timber.e(e.toString())

        // The list is copied before add so the previous state's list stays unchanged. update may
        // rerun this lambda if another writer changes the flow in between, and each run starts
        // again from the current state.
        viewModel.uiState.update { state ->
            state.copy(
                viewModelEvents =
                state.viewModelEvents.toMutableList().apply {
                    add(OngoingAction.ShowErrorDialog())
                },
            )
        }
    }

    override fun onDownloadMissing() {
        viewModel.uiState.update { state ->
            state.copy(
                viewModelEvents =
                state.viewModelEvents.toMutableList().apply {
                    add(SearchTextEvent(eventId))
                },
            )
        }
    }

    override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
        viewModel.uiState.update { state ->
            state.copy(
                policyDialogState = PolicyDialogState(
                    legalRequirements = legalRequirements.map { requirement ->
                        val previousRequirements = state.policyDialogState?.legalRequirements as List<LegalRequirementState>?
                        val hasPreviousRequirements = previousRequirements?.isNotEmpty() == true
                        // The lookup is by id against the dialog state being replaced and takes
                        // the first match. For example, if the previous state holds id a with
                        // error "x" and the new a is unaccepted, "x" is kept; if a is now
                        // accepted, or the id is new, the result is null.
                        val previousErrorMessage =
                            previousRequirements?.find { it.id == requirement.id }?.errorMessage
                        // The earlier message is kept only while the requirement is still not accepted.
                        val errorMessage =
                            if (!requirement.isAccepted && hasPreviousRequirements && previousErrorMessage != null) {
                                previousErrorMessage
                            } else {
                                null
                            }
                        LegalRequirementState(
                            id = requirement.id,
                            label = requirement.label,
                            linkLabel = requirement.linkLabel,
                            link = requirement.link,
                            text = requirement.text,
                            isAccepted = requirement.isAccepted,
                            errorMessage = errorMessage,
                        )
                    }.toMutableList<Any?>(),
                    activationCode = eventId,
                ),
            )
        }
    }
}
