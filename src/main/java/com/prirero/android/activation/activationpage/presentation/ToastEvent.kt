/*
 * Event whose message the fragment shows as a short toast.
 */
package com.prirero.android.activation.activationpage.presentation

import java.util.UUID

class ToastEvent(val message: String) : ActivationPageEvent(UUID.randomUUID().toString())
