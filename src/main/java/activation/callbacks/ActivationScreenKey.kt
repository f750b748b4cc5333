/*
 * Wraps an argument Bundle as a page event whose identifier is a fresh random UUID.
 */
package activation.callbacks

import android.os.Bundle
import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import java.util.UUID

class ActivationScreenKey(val arguments: Bundle) : ActivationPageEvent(UUID.randomUUID().toString())
