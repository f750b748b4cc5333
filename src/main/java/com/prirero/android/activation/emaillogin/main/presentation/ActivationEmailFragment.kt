/*
 * Hosts the email-login activation screen in Compose. onCreate builds the state provider and an
 * EmailLoginPresenter over it, and onCreateView renders ScreenContent from that presenter.
 * handleViewModelEvent turns provider events into navigation to the success or form destination
 * and passes any other event to the base class.
 */
package com.prirero.android.activation.emaillogin.main.presentation

import com.prirero.android.activation.ScreenContent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import activation.callbacks.ActivationScreenKey
import activation.callbacks.EmailLoginPresenter
import com.jnj.prirero.events.R
import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import com.prirero.android.activation.activationpage.presentation.ActivationPageFragmentCompose
import com.prirero.android.activation.activationpage.presentation.BundleEvent

class ActivationEmailFragment: ActivationPageFragmentCompose() {

    override fun handleViewModelEvent(event: ActivationPageEvent) {
        when (event) {
            is BundleEvent -> {
                showFragment(R.id.to_fragment_email_success, event.bundle, true)
            }
            is ActivationScreenKey -> {
                showFragment(R.id.to_fragment_email_form, event.arguments, true)
            }
            else -> super.handleViewModelEvent(event)
        }
        // Runs after every branch, the delegated one included, so the event is removed from the
        // provider whichever path handled it.
        stateProvider.removeEvent(event.eventId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda defers reading viewLifecycleOwner, which a Fragment only has once its view
        // exists, so building the provider in onCreate does not touch it.
        stateProvider = ActivationEmailStateProvider { viewLifecycleOwner }
        presenter = EmailLoginPresenter(arguments, stateProvider as ActivationEmailStateProvider)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        presenter.dismiss()
        // The composition lives until the fragment's view lifecycle is destroyed, not merely until
        // the view leaves its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ScreenContent(presenter as EmailLoginPresenter)
        }
    }
}
