/*
 * Holds the e-mail page's form inputs, its notices text and its legal requirement entries as one
 * immutable value that is replaced by copying.
 */
package activation.callbacks

import com.prirero.android.activation.activationpage.presentation.InputState
import legal.LegalRequirementState
import text.StringTable

data class ActivationEmailUiState(
    val textFormInputState: TextFormInputState,
    val noticesHtmlText: String,
    val legalRequirements: List<LegalRequirementState>
) {
    /**
     * Starts with a blank e-mail input, no name inputs and no legal requirements.
     */
    constructor() : this(
        TextFormInputState(
            emailInputState = InputState(),
            null,
            null
        ),
        StringTable.a(3143),
        listOf()
    )
}
