/*
 * Builds an email activation form from a response parcelled into the arguments bundle, then checks
 * whether its required fields are filled. dismiss reads the response, keeps its token and the user
 * email, and records each form field in fields. For each field it asks the view to add a spinner
 * or text input, then sets the title and button text. isFormValid later reads values back from the
 * view by the same keys, so it needs dismiss to have run first; with no fields recorded it returns
 * true.
 */
package activation.email

import android.os.Bundle
import app.services.AppContainer
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.models.ActivationInfo
import sorting.EntryComparator

class EmailActivationPresenter(@JvmField val arguments: Bundle?, override val view: ActivationFormView) :
    ActivationPagePresenter(
        view,
        AppContainer.brandingManagerProvider()
    ), ActivationScreen {
    @JvmField
    val fields = HashMap<String, ActivationInfo.Field>()
    @JvmField
    var token: String = ""
    @JvmField
    var userEmail: String = ""
    @JvmField
    val activationType: ActivationInfo.ActivationType = findActivationType(ActivationInfo.Type.Standard.id)

    override fun dismiss() {
        val response = arguments?.getParcelable<DsEmailActivationResponse>("email_activation_response_arg")
        // With no bundle or no response, nothing is stored and the view gets no fields.
        if (response != null) {
            token = response.token
            // arguments cannot be null here because the response came from it; a missing email
            // becomes an empty string.
            userEmail = arguments!!.getString("email_user_arg", "")

            // toMap keeps the sorted order, so inputs are added to the view in EntryComparator(6)
            // order.
            response.form.toList().sortedWith(EntryComparator(6)).toMap()
                .forEach { (key, field) ->
                    fields[key] = field
                    if (ActivationInfo.Field.FieldType.fromString(field.type) == ActivationInfo.Field.FieldType.Select) {
                        view.addSpinnerInputField(key, field.values, field.label)
                    } else {
                        view.addTextInputField(
                            ActivationInfo.Field.FieldType.fromString(field.type),
                            key,
                            field.label,
                            field.placeholder
                        )
                    }
                }
            view.disableButton()

            // createAccount picks the create or update title, and a title set on the activation
            // type takes precedence over the default key.
            view.displayTitleText(
                if (response.createAccount) {
                    localize(activationType.emailFormCreateTitle
                        ?: "activation.email_login_screen.email_form_create")
                } else {
                    localize(activationType.emailFormUpdateTitle
                        ?: "activation.email_login_screen.email_form_update")
                }
            )

            view.displayButtonText(localize("general.continue"))
        }
    }

    fun isFormValid(): Boolean {
        fields.forEach { (key, field) ->
            val value = view.getValueFromViewWithTag(key)
            // Optional fields are skipped, and the first required field whose value is empty or
            // whitespace makes the form invalid.
            if (!field.optional && value.isBlank()) {
                return false
            }
        }
        return true
    }
}
