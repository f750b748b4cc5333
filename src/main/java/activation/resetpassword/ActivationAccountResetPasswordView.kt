package activation.resetpassword

import com.prirero.android.activation.activationpage.presentation.ActivationView

/** The reset password page: an ActivationView that also shows the password strength. */
interface ActivationAccountResetPasswordView : ActivationView {
    fun showError(error: Int, description: String)
}
