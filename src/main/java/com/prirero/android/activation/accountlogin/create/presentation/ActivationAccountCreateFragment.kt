/*
 * Hosts the account-creation step of activation as a Compose screen. onCreate builds a state
 * provider and a presenter that gets the email from the fragment arguments and writes to that
 * provider. onCreateView then renders the page wrapper and account content from both, so it
 * depends on onCreate having run first, which the fragment lifecycle ensures. handleViewModelEvent
 * routes provider events to navigation, an alert dialog or the base class, and removes each one by
 * id once it is handled.
 */
package com.prirero.android.activation.accountlogin.create.presentation

import com.prirero.android.activation.ActivationPageWrapper
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jnj.prirero.events.R
import activation.ui.AccountCreatePresenter
import activation.ui.AccountCreateAction
import com.prirero.android.activation.AccountCreateContent
import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import com.prirero.android.activation.activationpage.presentation.ActivationPageFragmentCompose
import com.prirero.android.activation.activationpage.presentation.AlertDialogEvent
import com.prirero.android.activation.activationpage.presentation.BundleEvent

class ActivationAccountCreateFragment : ActivationPageFragmentCompose() {

    companion object {
        /**
         * Arguments key for the email; when it is absent, the presenter gets an empty string.
         */
        const val USER_EMAIL_ARG = "user_email"

        /** The alert's OK button: it only closes the dialog. */
        @JvmStatic
        fun onDialogClick(dialog: DialogInterface, which: Int) = Unit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lifecycle owner is passed as a lambda because viewLifecycleOwner is not available
        // yet in onCreate; it is read only when the lambda is called.
        stateProvider = ActivationAccountCreateStateProvider { viewLifecycleOwner }

        val userEmail = arguments?.getString(USER_EMAIL_ARG) ?: ""

        presenter = AccountCreatePresenter(
            email = userEmail,
            view = stateProvider as ActivationAccountCreateStateProvider
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            (presenter as AccountCreatePresenter).apply {
                dismiss()
                // Disposes the composition when the view tree's lifecycle owner is destroyed
                // rather than when the view is detached.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    ActivationPageWrapper(action = stateProvider, onCta = { AccountCreateAction(this, 0)() }) {
                        AccountCreateContent(stateProvider as ActivationAccountCreateStateProvider, this, this::updateLegalRequirements)
                    }
                }
            }
        }
    }

    override fun handleViewModelEvent(event: ActivationPageEvent) {
        when (event) {
            is BundleEvent -> {
                showFragment(
                    R.id.to_fragment_email_success,
                    event.bundle,
                    true
                )
            }
            is AlertDialogEvent -> {
                // The positive button's listener does nothing, so tapping it only closes the
                // dialog.
                MaterialAlertDialogBuilder(requireContext()).setTitle(event.title).setMessage(event.message)
                    .setPositiveButton(
                        event.positiveButtonLabel
                    ) { _, _ -> }
                    .show()
            }
            else -> super.handleViewModelEvent(event)
        }
        // Runs for every branch, including events passed to the base class, so each handled event
        // is dropped from the provider by its id.
        stateProvider.removeEvent(event.eventId)
    }
}
