/*
 * Routes two-argument callbacks from several screens through one class: the kind chosen at
 * construction decides how target, first and second are cast and used. Kinds 0 to 4 take a
 * requirement id and an accepted flag. They record the flag on the matching entry of the shared
 * ActivationLegalRequirements list and then ask the presenter to refresh. Kind 5 writes the same
 * change into the event list's policy dialog state instead. Kind 6 forwards two strings to the
 * filters fragment, and every other kind sends a question through the live stream view model; both
 * return what those calls return.
 */
package activation.ui

import com.prirero.android.activation.activationpage.presentation.ActivationLegalRequirements
import com.prirero.android.events.eventlist.presentation.EventListFragment
import com.prirero.android.events.eventlist.presentation.EventListViewModel
import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.ui.livestream.LiveStreamViewModel
import com.prirero.android.ui.livestream.compose.sendQuestion
import app.accountlogin.AccountLoginPresenter
import activation.callbacks.EmailLoginPresenter
import com.prirero.android.activation.eventlogin.presentation.ActivationEventLoginPresenter
import app.activation.sso.ActivationSsoPresenter
import app.eventlist.state.EventListUiState
import app.eventlist.state.PolicyDialogState
import legal.LegalRequirementState
import kotlinx.coroutines.flow.update

/**
 * Each instance serves one kind. The target must be the type that kind expects: a wrong target or
 * wrong argument types fail at the cast when the callback is invoked, not when it is constructed.
 */
@Suppress("UNCHECKED_CAST")
class DispatchFunction2(
    private val target: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val presenter = target as AccountCreatePresenter
                val requirementId = first as String
                val accepted = second as Boolean
                // firstOrNull means that with duplicate ids only the first entry changes. An
                // unknown id changes nothing, yet the presenter below still refreshes.
                val requirement: LegalRequirement? =
                    ActivationLegalRequirements.requirements.firstOrNull { it.id == requirementId }
                if (requirement != null) {
                    requirement.isAccepted = accepted
                }
                // The shared list is changed in place before this call, so the refresh runs after
                // the flag is set.
                presenter.refreshLegalRequirements()
            }

            // Same steps as kind 0, for the account login presenter.
            1 -> {
                val presenter = target as AccountLoginPresenter
                val requirementId = first as String
                val accepted = second as Boolean
                val requirement: LegalRequirement? =
                    ActivationLegalRequirements.requirements.firstOrNull { it.id == requirementId }
                if (requirement != null) {
                    requirement.isAccepted = accepted
                }
                presenter.refreshLegalRequirements()
            }

            // Same steps as kind 0, for the email login presenter.
            2 -> {
                val presenter = target as EmailLoginPresenter
                val requirementId = first as String
                val accepted = second as Boolean
                val requirement: LegalRequirement? =
                    ActivationLegalRequirements.requirements.firstOrNull { it.id == requirementId }
                if (requirement != null) {
                    requirement.isAccepted = accepted
                }
                presenter.refreshLegalRequirements()
            }

            // Same steps as kind 0, for the event login presenter.
            3 -> {
                val presenter = target as ActivationEventLoginPresenter
                val requirementId = first as String
                val accepted = second as Boolean
                val requirement: LegalRequirement? =
                    ActivationLegalRequirements.requirements.firstOrNull { it.id == requirementId }
                if (requirement != null) {
                    requirement.isAccepted = accepted
                }
                presenter.refreshLegalRequirements()
            }

            // Same steps as kind 0, for the SSO presenter.
            4 -> {
                val presenter = target as ActivationSsoPresenter
                val requirementId = first as String
                val accepted = second as Boolean
                val requirement: LegalRequirement? =
                    ActivationLegalRequirements.requirements.firstOrNull { it.id == requirementId }
                if (requirement != null) {
                    requirement.isAccepted = accepted
                }
                presenter.refreshLegalRequirements()
            }

            5 -> {
                val fragment = target as EventListFragment
                val requirementId = first as String
                val accepted = second as Boolean
                // The view model is fetched from the fragment at call time; this object keeps only
                // the fragment.
                val model: EventListViewModel = fragment.getViewModel()
                // Marks the matching requirement in the policy dialog as accepted or not
                model.uiState.update { state: EventListUiState ->
                    val dialog: PolicyDialogState? = state.policyDialog
                    // MutableStateFlow.update may rerun this lambda if the state changes
                    // concurrently, so it only builds copies. For example, requirements a=false
                    // and b=false with id b and accepted true give a=false and b=true.
                    state.copy(
                        policyDialog = if (dialog != null) {
                            dialog.copy(requirements = dialog.requirements.map { item: LegalRequirementState ->
                                if (item.id == requirementId) item.copy(isAccepted = accepted) else item
                            })
                        } else {
                            // With no dialog open, policyDialog stays null and the rest of the
                            // state is copied unchanged.
                            null
                        }
                    )
                }
            }

            6 -> {
                val fragment = target as RemoteFiltersFragment
                // The toggle's result is returned directly instead of the Unit at the end.
                return RemoteFiltersFragment.onFilterToggled(
                    fragment,
                    first as String,
                    second as String
                )
            }

            else -> {
                // Catches kind 7 and any other value, negatives included.
                val liveStreamViewModel = target as LiveStreamViewModel
                return liveStreamViewModel.sendQuestion(
                    first as String,
                    second as Boolean
                )
            }
        }
        // Kinds 0 to 5 yield Unit.
        return Unit
    }
}
