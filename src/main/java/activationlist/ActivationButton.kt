/*
 * Holds one activation list button: its label, activation type and page index.
 */
package activationlist

data class ActivationButton(
    val label: String,
    val activationType: String,
    val activationPageIndex: Int,
)
