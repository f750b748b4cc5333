/*
 * Shows an activation form whose fields are added at runtime by an EmailActivationPresenter built
 * from the fragment arguments. On a valid submit it collects the field values and navigates to the
 * email confirmation screen. The presenter calls back through ActivationFormView to add text and
 * spinner fields, toggle the button and read values by tag. Views are bound in onCreateView before
 * the presenter's dismiss call and before onStart wires the click listener, so both rely on that
 * order. button, titleTextView, descriptionTextView, isButtonEnabled and tintColorStateList are
 * inherited from ActivationPageFragment.
 */
package com.prirero.android.activation.emaillogin.form.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.jnj.prirero.events.R
import com.prirero.android.activation.activationpage.presentation.ActivationPageFragment
import com.prirero.android.models.ActivationInfo
import activation.email.ActivationFormView
import activation.email.ActivationScreen
import activation.email.EmailActivationPresenter
import watcher.AnnotationTextWatcher

class ActivationEmailFormFragment : ActivationPageFragment(), ActivationFormView {
    /**
     * Parent of the fields the presenter adds; it is assigned in onCreateView and must not be used
     * before then.
     */
    private lateinit var formContainer: LinearLayout
    /**
     * Declared as ActivationScreen, but every use below casts it to EmailActivationPresenter.
     */
    lateinit var presenter: ActivationScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // It is created in onCreate so it exists before onCreateView uses it. The casts below
        // throw ClassCastException if it is later replaced by another ActivationScreen.
        presenter = EmailActivationPresenter(arguments, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A null parent is passed, so the container's layout params are not applied and the view
        // is not attached here.
        val view = inflater.inflate(R.layout.fragment_email_form_activation, null)
        // Each !! throws NullPointerException at this point if the layout lacks that id.
        formContainer = view.findViewById(R.id.formContainer)!!
        button = view.findViewById<MaterialButton>(R.id.button)!!
        titleTextView = view.findViewById<TextView>(R.id.titleTextView)!!
        descriptionTextView = view.findViewById<TextView>(R.id.descriptionTextView)!!

        (presenter as EmailActivationPresenter).dismiss()

        return view
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, and setOnClickListener replaces the old listener rather than
        // adding another.
        initListeners()
    }

    private fun initListeners() {
        button.setOnClickListener {
            // Both the fragment's enabled flag and the presenter's validation must pass; otherwise
            // the click does nothing.
            if (isButtonEnabled && (presenter as EmailActivationPresenter).isFormValid()) {
                // Read the current value of every form field, keyed by its id
                val formValues = HashMap<String, String>()
                // Keys come from the presenter's fields map, and each value is read through the
                // presenter's view. A spinner field, for example, yields its selected entry's
                // identifier, not its label.
                for (entry in (presenter as EmailActivationPresenter).fields.entries) {
                    formValues[entry.key] = (presenter as EmailActivationPresenter).view.getValueFromViewWithTag(entry.key)
                }
                val token = (presenter as EmailActivationPresenter).token
                val bundle = Bundle().apply {
                    putString(
                        "title",
                        (presenter as EmailActivationPresenter).translate((presenter as EmailActivationPresenter).activationType.confirmationTitle ?: "activation.email_login_screen.confirmation_title")
                    )
                    putString(
                        "message",
                        (presenter as EmailActivationPresenter).translate((presenter as EmailActivationPresenter).activationType.confirmationText ?: "activation.email_login_screen.confirmation_text")
                    )
                    putString("user_email", (presenter as EmailActivationPresenter).userEmail)
                    putString(
                        "button_text",
                        (presenter as EmailActivationPresenter).translate((presenter as EmailActivationPresenter).activationType.confirmationOpenEmailButton ?: "activation.email_login_screen.confirmation_open_email_button")
                    )
                    putString(
                        "question_text",
                        (presenter as EmailActivationPresenter).translate((presenter as EmailActivationPresenter).activationType.confirmationSecondaryText ?: "activation.email_login_screen.confirmation_secondary_text")
                    )
                    putString(
                        "resend_text",
                        (presenter as EmailActivationPresenter).translate((presenter as EmailActivationPresenter).activationType.confirmationSecondaryButtonTitle ?: "activation.email_login_screen.confirmation_secondary_button_title")
                    )
                    putBoolean("is_account_activation", false)
                    // The token comes from the presenter. formValues is a HashMap, which is
                    // Serializable, so it can travel in the bundle under form_values_arg.
                    putString("temporary_pin_token", token)
                    putSerializable("form_values_arg", formValues)
                }
                (presenter as EmailActivationPresenter).view.showButton()
                (presenter as EmailActivationPresenter).view.showActivationSuccess(bundle)
            }
        }
    }

    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String) {
        // The inflated view is a wrapper; the edit text inside carries the field id as its tag,
        // which is how getValueFromViewWithTag finds it later. The cast below throws if the tagged
        // view is not a TextInputEditText.
        val textInputInflated = createTextInputFieldWithLabel(fieldType, id, label, placeholder)
        val textInputEditTextReceived = textInputInflated.findViewWithTag<View>(id)
        addTextInputListener(textInputEditTextReceived as TextInputEditText)
        formContainer.addView(textInputInflated)
    }

    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) {
        val spinner = createSpinnerInputField(id, values, label)
        formContainer.addView(spinner)
    }

    private fun addTextInputListener(textInputEditText: TextInputEditText) {
        // Each text field gets its own watcher, which holds a reference to this fragment.
        textInputEditText.addTextChangedListener(
            AnnotationTextWatcher(
                this,
                2
            )
        )
    }

    override fun disableButton() {
        // The flag is kept in step with the widget because the click handler checks the flag, not
        // the widget.
        isButtonEnabled = false
        button.isEnabled = false
        button.backgroundTintList = tintColorStateList
    }

    override fun enableButton() {
        isButtonEnabled = true
        button.isEnabled = true
        button.backgroundTintList = tintColorStateList
    }

    /**
     * Finds the input by its tag. A text field returns its text, and a spinner returns the
     * identifier of the selected entry from the adapter stored under the same id. Any other view,
     * including no view at all, gives an empty string.
     */
    override fun getValueFromViewWithTag(id: String): String {
        val result: String
        when (val inputView = formContainer.findViewWithTag<View>(id)) {
            is TextInputEditText -> {
                result = inputView.text.toString()
            }
            is Spinner -> {
                val adapterGet = activationSpinnerDataAdapters[id]
                // With no stored adapter the result is empty. Otherwise the selected position
                // indexes the adapter's entries: position 2 with entries[2].identifier "x" returns
                // "x", and a null entry or identifier gives empty.
                result = if (adapterGet != null) {
                    val spinnerPosition = inputView.selectedItemPosition
                    adapterGet.entries[spinnerPosition]?.identifier ?: ""
                } else {
                    ""
                }
            }
            else -> {
                result = ""
            }
        }

        return result
    }

    override fun showButton() {
        button.visibility = View.VISIBLE
    }

    override fun showActivationSuccess(bundle: Bundle) {
        showFragment(R.id.to_fragment_email_success, bundle, true, false)
    }

    companion object {
        const val EMAIL_ACTIVATION_RESPONSE_ARG = "email_activation_response_arg"
        const val EMAIL_USER_ARG = "email_user_arg"
    }
}
