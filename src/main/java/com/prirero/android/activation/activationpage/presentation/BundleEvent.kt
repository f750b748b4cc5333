/*
 * Event wrapping a Bundle, with a random UUID as its eventId.
 */
package com.prirero.android.activation.activationpage.presentation

import android.os.Bundle
import java.util.UUID

class BundleEvent(val bundle: Bundle) :
    ActivationPageEvent(UUID.randomUUID().toString())
