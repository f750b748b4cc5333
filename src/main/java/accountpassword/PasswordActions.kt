package accountpassword

import com.prirero.android.activation.activationpage.presentation.ActivationView

/** The account password page as its presenter sees it: it shows the password field's error. */
interface PasswordActions : ActivationView {
    fun showErrorMessage(errorMessage: String)
}
