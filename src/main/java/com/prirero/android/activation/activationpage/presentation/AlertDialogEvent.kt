/*
 * Event carrying a title, a message and one button label, with a random UUID.
 */
package com.prirero.android.activation.activationpage.presentation

import java.util.UUID

class AlertDialogEvent(val title: String, val message: String, val positiveButtonLabel: String) :
    ActivationPageEvent(eventId = UUID.randomUUID().toString())
