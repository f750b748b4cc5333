package invitation

import androidx.lifecycle.c0_2
import app.services.DataServiceFactory

class InvitationViewModel constructor(val lifecycleOwner: c0_2) :
    InvitationPresenter {

    /**
     * Built on first access, not here.
     */
    val observer by lazy { DataServiceFactory(3)() as RevokeInvitationObserver }
}
