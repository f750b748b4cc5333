package activation.accountlogin

import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import java.util.UUID

/** Asks the account login landing page to open the login by code (AccountLoginAction, mode 1). */
object InviteRecipient : ActivationPageEvent(UUID.randomUUID().toString())
