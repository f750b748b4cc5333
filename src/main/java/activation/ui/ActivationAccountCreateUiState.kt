/*
 * Holds the account-creation page's immutable UI state. The presenter and AccountCreateAction
 * change it only through copy inside updateAndGet.
 */
package activation.ui

import com.prirero.android.activation.activationpage.presentation.InputState
import legal.LegalRequirementState
import text.StringTable

data class ActivationAccountCreateUiState(
    val passwordInputState: InputState,
    val passwordConfirmationInputState: InputState,
    val passwordConfirmNotMatchText: String,
    val legalRequirements: List<LegalRequirementState>,
    val noticesHtmlText: String,
    val passwordStrengthState: PasswordStrengthState,
) {
    /**
     * The no-argument defaults use empty InputStates, no requirements and a null color. All three
     * text fields share string-table entry 3524.
     */
    constructor() : this(
        passwordInputState = InputState(),
        passwordConfirmationInputState = InputState(),
        passwordConfirmNotMatchText = StringTable.get(3524),
        legalRequirements = emptyList(),
        noticesHtmlText = StringTable.get(3524),
        passwordStrengthState = PasswordStrengthState(
            text = StringTable.get(3524),
            colorCode = null,
        ),
    )
}
