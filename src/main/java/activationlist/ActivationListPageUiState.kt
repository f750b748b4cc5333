/*
 * Holds the activation list screen's buttons, empty until the presenter adds them.
 */
package activationlist

data class ActivationListPageUiState(
    val activationButtons: List<ActivationButton> = emptyList(),
)
