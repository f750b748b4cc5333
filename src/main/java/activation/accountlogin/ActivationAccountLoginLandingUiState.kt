/*
 * Holds the manual login text; the presenter's dismiss replaces the string-table default.
 */
package activation.accountlogin

import text.StringTable

data class ActivationAccountLoginLandingUiState(
    val loginManuallyText: String = StringTable.get(4179)
)
