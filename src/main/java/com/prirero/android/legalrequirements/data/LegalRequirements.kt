package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The legal-requirements response: an absent list reads as empty.
 */
data class LegalRequirements(@JsonProperty("legal_requirements") val legalRequirements: List<LegalRequirement> = emptyList())
