package invitation

import androidx.lifecycle.c0_2
import app.services.AppContainer
import app.services.DataServiceFactory

class InvitationViewModel constructor(val owner: c0_2) :
    InvitationController {

    /**
     * Built on first access, not here. The init block below runs at construction regardless.
     */
    val repository: Lazy<Any?> = lazy(DataServiceFactory(3))

    init {
        AppContainer.repository()
    }
}
