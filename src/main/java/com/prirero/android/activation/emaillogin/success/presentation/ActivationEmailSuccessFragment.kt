/*
 * Runs the screen shown after the activation email is sent. onCreate builds the success state
 * provider and presenter, and onCreateView fills the UI state from the fragment arguments before
 * hosting ScreenContent. handleViewModelEvent opens the device's email app, passes the resend_text
 * argument to setEmailInput once the countdown completes, or shows a back-end error dialog. Any
 * other event goes to the base class, and every event is then removed from the provider.
 */
package com.prirero.android.activation.emaillogin.success.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.activation.ui.OpenEmailApp
import app.activation.ui.ResendCountDownComplete
import app.branding.AnalyticsTracker
import com.prirero.android.activation.ScreenContent
import com.prirero.android.PrireRoApplication
import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import com.prirero.android.activation.activationpage.presentation.ActivationPageFragmentCompose
import com.prirero.android.activation.activationpage.presentation.ShowBackEndError
import kotlinx.coroutines.flow.update

class ActivationEmailSuccessFragment: ActivationPageFragmentCompose() {

    override fun handleViewModelEvent(event: ActivationPageEvent) {
        when (event) {
            OpenEmailApp.INSTANCE -> openEmailApp()
            ResendCountDownComplete.INSTANCE -> {
                val successPresenter = presenter as ActivationEmailSuccessPresenter
                // getString with a default yields an empty string when the key is missing, while
                // the safe call yields null when the fragment has no arguments.
                val resendText = successPresenter.arguments?.getString("resend_text", "")
                (successPresenter.view as ActivationEmailSuccessStateProvider).setEmailInput(resendText)
            }
            is ShowBackEndError -> showBackEndErrorDialog(event.errorCode)
            else -> super.handleViewModelEvent(event)
        }
        stateProvider.removeEvent(event.eventId)
    }

    private fun openEmailApp() {
        try {
            // The selector form launches the main activity of whichever app handles
            // CATEGORY_APP_EMAIL, and NEW_TASK opens it in its own task. When no such app exists,
            // startActivity throws and the catch shows a short toast instead.
            val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(requireActivity(), "Default email app not found", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showBackEndErrorDialog(errorCode: Int) {
        // The title starts as the general assistance key, and only codes 400, 401, 405 and 412
        // replace it. For example, 401 gives the invalid-code title with content 1152, while 503
        // falls to else and keeps the assistance title with 1154.
        var titleString = "instantiation.activation_assistance"
        val contentString = when (errorCode) {
            400 ->  {
                titleString = "instantiation.invalid_activation_code"
                1150
            }
            401 -> {
                titleString = "instantiation.invalid_activation_code"
                1152
            }
            405,
            412 -> {
                titleString = "instantiation.manifest_incompatibility"
                1151
            }
            500 -> 1158
            502 -> 1157
            504 -> 1156
            else -> 1154
        }

        // The dialog goes on the child fragment manager, so it belongs to this fragment.
        AnalyticsTracker.showErrorDialog(childFragmentManager,
            contentString,
            titleString)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stateProvider = ActivationEmailSuccessStateProvider { viewLifecycleOwner }
        presenter = ActivationEmailSuccessPresenter(arguments, stateProvider as ActivationEmailSuccessStateProvider)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        (presenter as ActivationEmailSuccessPresenter).apply {
            dismiss()
            // With no arguments the whole block is skipped, and the UI state keeps its defaults.
            arguments?.let { args ->
                (this.view as ActivationEmailSuccessStateProvider).apply {
                    displayTitleText(args.getString("title", ""))
                    // For "Sent to {0}" the result is "Sent to " followed by two line breaks and
                    // userEmail, and a missing message gives an empty description.
                    displayDescriptionText((args.getString("message") ?: "").replace("{0}", "\n\n$userEmail"))
                    // The question text is set only when the temporary token is blank, so when a
                    // token is present it stays at its default.
                    if (temporaryToken.isBlank()) {
                        val question = args.getString("question_text", "")
                        stateFlow.update { it.copy(questionText = question) }
                    }
                    hideProgressBar()
                    val buttonText = args.getString("button_text", "")
                    stateFlow.update { it.copy(openEmailText = buttonText ?: "") }
                    setEmailInput(args.getString("resend_text", ""))
                }
            }
        }
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent { ScreenContent(presenter as ActivationEmailSuccessPresenter) }
        return view
    }
}
