/*
 * Landing-page event that carries the left footer; each instance gets a random UUID string.
 */
package app.activation.compose

import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import com.prirero.android.models.ActivationInfo

import java.util.UUID

class LeftFooterItem(val footer: ActivationInfo.Footer) : ActivationPageEvent(UUID.randomUUID().toString())
