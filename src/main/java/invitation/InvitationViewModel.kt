/*
 * View model that keeps its lifecycle owner and takes its revoke observer from invoking
 * DataServiceFactory(3), cast to RevokeInvitationObserver.
 */
package invitation

import androidx.lifecycle.LifecycleOwner
import app.services.DataServiceFactory

class InvitationViewModel constructor(val lifecycleOwner: LifecycleOwner) :
    InvitationPresenter {

    /**
     * Built on first access, not here.
     */
    val observer by lazy { DataServiceFactory(3)() as RevokeInvitationObserver }
}
