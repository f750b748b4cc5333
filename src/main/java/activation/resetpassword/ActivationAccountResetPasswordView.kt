package activation.resetpassword

import com.prirero.android.activation.activationpage.presentation.ActivationView
import com.prirero.android.activation.activationpage.presentation.BackEndErrorListener

/** The reset password page: an ActivationView that also shows the password strength. */
interface ActivationAccountResetPasswordView : ActivationView, BackEndErrorListener {
    fun showError(error: Int, description: String)

    /** The strength the presenter scores (its colour and text) goes to the page's strength state. */
    override fun showBackEndError(err: Int, message: String) = showError(err, message)
}
