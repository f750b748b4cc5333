/*
 * Immutable SSO page state: notices text from string 5422, no requirements by default.
 */
package app.activation.sso

import legal.LegalRequirementState
import text.StringTable

data class ActivationSsoUiState(
    val noticesHtmlText: String = StringTable.get(5422),
    val legalRequirements: List<LegalRequirementState> = emptyList(),
)
