/*
 * Holds the text shown on a call-to-action button, compared by value.
 */
package com.prirero.android.activation.activationpage.presentation

 data class CtaButtonState(val text: String)
