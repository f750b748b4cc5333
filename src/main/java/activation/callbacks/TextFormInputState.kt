/*
 * Groups the e-mail input with the optional name inputs; null means the input is not shown.
 */
package activation.callbacks

import com.prirero.android.activation.activationpage.presentation.InputState

data class TextFormInputState(
    val emailInputState: InputState,
    val firstNameInputState: InputState?,
    val lastNameInputState: InputState?
)
