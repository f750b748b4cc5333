/*
 * Writes an edited form value into the matching observable field of the presenter's view and
 * clears that field's validation error in the view's state. Because it is a (String) -> Unit, one
 * instance per field can be passed directly as a text-change handler.
 */
package activation.callbacks

import com.prirero.android.activation.emaillogin.main.presentation.ActivationEmailStateProvider
import kotlinx.coroutines.flow.update

/** Stores an edited value and resets its input's error; field 0 is the first name, 1 the last name, any other the email. */
class FormFieldUpdater(
        @JvmField val presenter: EmailLoginPresenter,
        @JvmField val field: Int
) : (String) -> Unit {

    override fun invoke(value: String) {
        val view = presenter.view as ActivationEmailStateProvider
        when (field) {
            0 -> {
                view.firstName.value = value
                view.state.update { state ->
                    val form = state.form
                    // A null firstName entry stays null through ?.copy; only an existing entry
                    // gets its error cleared.
                    state.copy(form = form.copy(firstName = form.firstName?.copy(error = null)))
                }
            }
            1 -> {
                view.lastName.value = value
                view.state.update { state ->
                    val form = state.form
                    state.copy(form = form.copy(lastName = form.lastName?.copy(error = null)))
                }
            }
            else -> {
                view.email.value = value
                view.state.update { state ->
                    val form = state.form
                    // Email is non-null in the form, so its error is cleared on every edit.
                    state.copy(form = form.copy(email = form.email.copy(error = null)))
                }
            }
        }
    }
}
