package activation.resetpassword

import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import java.util.UUID

/** The new password was saved; the reset password page goes on to the account login. */
object ResetPasswordSuccess : ActivationPageEvent(UUID.randomUUID().toString())
