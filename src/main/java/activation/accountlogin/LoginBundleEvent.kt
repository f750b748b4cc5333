/*
 * Carries the form bundle to the view, each instance with a fresh random UUID string.
 */
package activation.accountlogin

import android.os.Bundle
import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import java.util.UUID

class LoginBundleEvent(val bundle: Bundle) : ActivationPageEvent(UUID.randomUUID().toString())
