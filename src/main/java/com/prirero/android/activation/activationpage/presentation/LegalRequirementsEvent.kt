/*
 * Event carrying legal requirements for the policy dialog; title is what the dialog's callback
 * passes to displayError.
 */
package com.prirero.android.activation.activationpage.presentation

import com.prirero.android.legalrequirements.data.LegalRequirement
import java.util.ArrayList
import java.util.UUID

class LegalRequirementsEvent(
    val title: String,
    val legalRequirements: ArrayList<LegalRequirement>
) :
    ActivationPageEvent(UUID.randomUUID().toString())
