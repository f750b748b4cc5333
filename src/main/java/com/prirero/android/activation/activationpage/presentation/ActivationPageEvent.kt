/*
 * Base type for page events; eventId identifies one queued event for removal.
 */
package com.prirero.android.activation.activationpage.presentation

abstract class ActivationPageEvent(val eventId: String)
