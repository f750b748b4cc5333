/*
 * Event asking for confirmation; the fragment shows each button only when its label is non-empty.
 */
package com.prirero.android.activation.activationpage.presentation

import java.util.UUID

class ConfirmDialogEvent (
    dialogMessage: String,
    val message: String,
    val positiveButtonLabel: String,
    val negativeButtonLabel: String,
    val payload: Any?,
) :
    ActivationPageEvent(eventId = UUID.randomUUID().toString())
