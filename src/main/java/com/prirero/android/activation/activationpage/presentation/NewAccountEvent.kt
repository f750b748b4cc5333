/*
 * Event carrying an account; the fragment navigates with it and clears the back stack.
 */
package com.prirero.android.activation.activationpage.presentation

import java.util.UUID

class NewAccountEvent(val account: String) : ActivationPageEvent(UUID.randomUUID().toString())
