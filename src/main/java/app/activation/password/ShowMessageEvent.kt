/*
 * An activation page event carrying a message string. Each construction passes a new random UUID
 * string to ActivationPageEvent.
 */
package app.activation.password

import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import java.util.UUID

class ShowMessageEvent internal constructor( val message: String) : ActivationPageEvent(
    UUID.randomUUID().toString())
