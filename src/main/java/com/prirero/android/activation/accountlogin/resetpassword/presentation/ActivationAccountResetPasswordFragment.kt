/*
 * Hosts the reset-password step as a Compose screen built from a token argument, and turns events
 * from its state provider into navigation or an alert. onCreate must run before onCreateView: it
 * creates the ActivationAccountResetPasswordStateProvider and the presenter, which onCreateView
 * then casts back. onCreateView has the presenter fill in the screen's texts and renders it.
 * Success navigates to account login, and a failure arrives as an AlertDialogEvent shown as a
 * one-button dialog.
 */
package com.prirero.android.activation.accountlogin.resetpassword.presentation

import com.prirero.android.activation.ScreenContentView
import theme.AppTheme
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.jnj.prirero.events.R
import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import com.prirero.android.activation.activationpage.presentation.ActivationPageFragmentCompose
import com.prirero.android.activation.activationpage.presentation.AlertDialogEvent
import alert.AlertDialogBuilder
import activation.resetpassword.ResetPasswordSuccess

class ActivationAccountResetPasswordFragment : ActivationPageFragmentCompose() {

    companion object {
        const val TOKEN_ARG = "token"

        /** The alert's OK button: it only closes the dialog. */
        @JvmStatic
        fun onDialogClick(dialog: DialogInterface, which: Int) = Unit
    }

    /**
     * ResetPasswordSuccess is matched by equality as a single value, while AlertDialogEvent is
     * matched by type; all other events fall through to the base handler.
     */
    override fun handleViewModelEvent(event: ActivationPageEvent) {
        when (event) {
            ResetPasswordSuccess -> {
                // No bundle is passed, because the login destination needs nothing from this
                // screen.
                showFragment(R.id.to_fragment_account_login, null, false, true)
            }

            is AlertDialogEvent -> {
                // The dialog takes its title, message and button label from the event; the
                // button's listener is empty.
                val alert = AlertDialogBuilder(requireContext(), 0).setTitle(event.title)
                alert.setMessage(event.message)
                alert.setPositiveButton(
                    event.positiveButtonLabel,
                    DialogInterface.OnClickListener { _, _ -> }
                )
                alert.show()
            }
            else -> super.handleViewModelEvent(event)
        }
        // Runs after every branch, so each event is removed once it has been handled, whatever its
        // kind.
        stateProvider.removeEvent(event.eventId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda defers reading viewLifecycleOwner until a view exists, since it is not yet
        // available in onCreate.
        stateProvider = ActivationAccountResetPasswordStateProvider { viewLifecycleOwner }
        // A missing argument gives an empty token, which is still passed to the presenter.
        val token = arguments?.getString(TOKEN_ARG) ?: ""
        presenter = ActivationAccountResetPasswordPresenter(
            token,
            stateProvider as ActivationAccountResetPasswordStateProvider
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            val resetPasswordPresenter = presenter as ActivationAccountResetPasswordPresenter
            // Hides the progress bar and writes all translated labels into page and screen state
            // before the first composition.
            resetPasswordPresenter.dismiss()

            // Disposes the composition with the view tree's lifecycle rather than the fragment's.
            val viewTreeOwner = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            setViewCompositionStrategy(viewTreeOwner)

            setContent {
                AppTheme {
                    ScreenContentView(delegate = resetPasswordPresenter)
                }
            }
        }
    }
}
