/*
 * A no-argument callback that sends a NewAccountEvent to the presenter's view. The event carries
 * the account from the stored InvitationResponse.
 */
package app.activation.password

import com.prirero.android.activation.accountlogin.password.presentation.ActivationAccountPasswordPresenter as PasswordPresenter
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import com.prirero.android.activation.activationpage.presentation.NewAccountEvent
import com.prirero.android.models.InvitationResponse

class ForgotPasswordAction(val f: PasswordPresenter, val func: InvitationResponse) : () -> Unit {
    /**
     * The cast throws ClassCastException if the view is not an ActivationPageViewModel.
     */
    override fun invoke() {
        (f.view as ActivationPageViewModel).sendEvent(NewAccountEvent(func.account))
    }
}
