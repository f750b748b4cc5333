package app.accountlogin

import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import java.util.UUID

/** Where the account login page goes for the checked email ([tag]): its password page or sign-up. */
sealed class AccountLoginEvent(val tag: String) : ActivationPageEvent(UUID.randomUUID().toString()) {
    class ShowExistingAccount(tag: String) : AccountLoginEvent(tag)
    class ShowNewAccount(tag: String) : AccountLoginEvent(tag)
}
