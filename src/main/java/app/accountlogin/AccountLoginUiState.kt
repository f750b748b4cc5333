/*
 * Immutable state of the account-login page; the e-mail input defaults to a new InputState and the
 * legal requirements to none.
 */
package app.accountlogin

import legal.LegalRequirementState
import text.StringTable
import com.prirero.android.activation.activationpage.presentation.InputState

data class ActivationAccountLoginUiState(
    val noticesHtmlText: String = StringTable.decode(4861),
    val emailInputState: InputState = InputState(),
    val legalRequirements: List<LegalRequirementState> = emptyList(),
)
