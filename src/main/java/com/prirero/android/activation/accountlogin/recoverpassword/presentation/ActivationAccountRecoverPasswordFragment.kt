/*
 * Hosts the recover-password step of the activation flow as a Compose screen. onCreate builds a
 * state provider and a RecoverPasswordPresenter from the email argument, and it must run before
 * onCreateView, which casts that presenter back, calls its dismiss() and renders it through
 * ScreenContentView. handleViewModelEvent reacts to events emitted by the state provider. The same
 * state provider object is held by the fragment, which removes each handled event, and is also
 * handed to the presenter.
 */
package com.prirero.android.activation.accountlogin.recoverpassword.presentation

import com.prirero.android.activation.ScreenContentView
import theme.AppTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import com.prirero.android.activation.activationpage.presentation.ActivationPageFragmentCompose
import app.activation.RecoverPasswordPresenter
import app.activation.ShowConfirmationAction

class ActivationAccountRecoverPasswordFragment : ActivationPageFragmentCompose() {
    companion object {
        const val USER_EMAIL_ARG = "user_email"
    }
    /**
     * A confirmation navigates to the email-success destination with the event's bundle, and any
     * other event goes to the base handler; in both cases the event's id is then removed from the
     * state provider.
     */
    override fun handleViewModelEvent(event: ActivationPageEvent) {
        when (event) {
            is ShowConfirmationAction -> {
                showFragment(R.id.to_fragment_email_success, event.bundle, true)
            }
            else -> super.handleViewModelEvent(event)
        }
        stateProvider.removeEvent(event.eventId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewLifecycleOwner is passed as a lambda because no view exists yet in onCreate, and
        // reading it here would throw.
        stateProvider = ActivationAccountRecoverPasswordStateProvider { viewLifecycleOwner }
        // A missing arguments bundle or a missing key both give an empty email, never null.
        val email = arguments?.getString(USER_EMAIL_ARG) ?: ""
        PrireRoApplication.instance
        // The cast below succeeds because stateProvider was set to this exact type on the line
        // above.
        presenter = RecoverPasswordPresenter(
            email,
            stateProvider as ActivationAccountRecoverPasswordStateProvider
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            val recoverPasswordPresenter = presenter as RecoverPasswordPresenter
            // Runs on every view creation, including after the view is recreated, before the
            // content is set.
            recoverPasswordPresenter.dismiss()

            // Ties disposal of the composition to the view tree's lifecycle, so it follows the
            // fragment's view rather than the fragment itself.
            val viewTreeOwner = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            setViewCompositionStrategy(viewTreeOwner)

            setContent {
                AppTheme {
                    ScreenContentView(delegate = recoverPasswordPresenter)
                }
            }
        }
    }
}
