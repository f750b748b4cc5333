/*
 * Turns ActivationView callbacks into a single StateFlow of ActivationPageState for a UI that
 * collects pageState. Text and loading changes rewrite fields of the state. Navigation, dialogs
 * and toasts are added to the events list and stay there until removeEvent is called with their
 * id. Every change goes through MutableStateFlow.update, which retries when writes happen at the
 * same time, so concurrent calls do not lose events and the lambdas must have no side effects.
 */
package com.prirero.android.activation.activationpage.presentation

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.legalrequirements.data.LegalRequirement
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class ActivationPageViewModel(private val lifecycleOwnerProvider: () -> LifecycleOwner) : ActivationView {

    /**
     * Begins with the default state from the no-argument constructor.
     */
    private val state = MutableStateFlow(ActivationPageState())

    val pageState: StateFlow<ActivationPageState> = state.asStateFlow()

    /**
     * Calls the provider on each access, so the owner is looked up at the moment the presenter
     * starts observing.
     */
    final override fun getLifecycleOwner(): LifecycleOwner = lifecycleOwnerProvider()

    fun addEvent(event: ActivationPageEvent) {
        // Appends in order with no deduplication, so adding an event twice queues it twice.
        state.update { oldState ->
            val events = oldState.events + event
            oldState.copy(events = events)
        }
    }

    fun removeEvent(id: String) {
        state.update { oldState ->
            val events = oldState.events.filter { event -> event.eventId != id }
            oldState.copy(events = events)
        }
    }

    fun showLoading() {
        state.update { oldState ->
            oldState.copy(isLoading = true)
        }
    }

    fun sendEvent(event: ActivationPageEvent) = addEvent(event)

    fun showToast(message: String) = addEvent(ToastEvent(message))

    final override fun displayButtonText(text: String) {
        state.update { oldState ->
            oldState.copy(ctaButtonState = CtaButtonState(text))
        }
    }

    final override fun displayDescriptionText(description: String) {
        state.update { oldState ->
            oldState.copy(description = description)
        }
    }

    final override fun displayTitleText(title: String) {
        state.update { oldState ->
            oldState.copy(title = title)
        }
    }

    /**
     * Paired with showLoading, this only toggles isLoading and leaves the other fields as they
     * are.
     */
    final override fun hideProgressBar() {
        state.update { oldState ->
            oldState.copy(isLoading = false)
        }
    }

    final override fun showActivationAccountLoginLandingFragment() = addEvent(ShowActivationAccountLoginLanding.INSTANCE)

    final override fun showActivationEmailLoginFragment() = addEvent(ShowActivationEmailLogin.INSTANCE)

    final override fun showActivationEventLoginFragment() = addEvent(ShowActivationEventLogin.INSTANCE)

    final override fun showActivationSsoFragment() = addEvent(ShowActivationSso.INSTANCE)

    final override fun showBackEndErrorDialog(errorCode: Int, errorMessage: String?) = addEvent(ShowBackEndError(errorCode, errorMessage))

    final override fun showDialog(
        title: String,
        message: String,
        positiveButtonLabel: String,
        negativeButtonLabel: String,
        payload: Any?
    ) {
        addEvent(ConfirmDialogEvent(title, message, positiveButtonLabel, negativeButtonLabel, payload))
    }

    final override fun showEventPolicyDialog(
        activationCode: String,
        legalRequirements: ArrayList<LegalRequirement>
    ) {
        addEvent(LegalRequirementsEvent(activationCode, legalRequirements))
    }

    final override fun showFragment(
        topContainerId: Int,
        fragmentArgs: Bundle?,
        addToBackStack: Boolean,
        activatedFromWebInformation: Boolean
    ) {
        addEvent(ShowFragment(topContainerId, fragmentArgs, activatedFromWebInformation))
    }

    /**
     * Colours are not kept in page state, so these calls leave the state unchanged.
     */
    final override fun setButtonColor(mainColor: Int) = Unit

    final override fun setButtonFontColor(mainFontColor: Int) = Unit

}
