/*
 * An activation page event that carries a Bundle, with a new random UUID string as its id.
 */
package app.activation

import android.os.Bundle
import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import java.util.UUID

class ShowConfirmationAction(val bundle: Bundle) :
    ActivationPageEvent(UUID.randomUUID().toString())
