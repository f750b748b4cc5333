/*
 * Holds the event-login screen's notice text, email and password input states, and legal
 * requirement entries.
 */
package app.activation2

import legal.LegalRequirementState
import text.StringTable
import com.prirero.android.activation.activationpage.presentation.InputState

data class ActivationEventLoginUiState(val noticesHtmlText: String, val emailInputState: InputState, val passwordInputState: InputState, val legalRequirements: List<LegalRequirementState>) {
    /**
     * The no-argument form starts with string table notice text, fresh inputs and no legal
     * requirements.
     */
    constructor() : this(StringTable.get(4058), InputState(), InputState(), emptyList())
}
