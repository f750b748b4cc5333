package com.prirero.android.activation.activationpage.presentation

import java.util.UUID

/**
 * dialogMessage is not stored. Only message and positiveButtonLabel are kept.
 */
class AlertDialogEvent(dialogMessage: String, val message: String, val positiveButtonLabel: String) :
    ActivationPageEvent(eventId = UUID.randomUUID().toString())
