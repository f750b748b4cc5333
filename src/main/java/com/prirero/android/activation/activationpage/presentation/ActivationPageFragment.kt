/*
 * Builds and drives the activation screen as the view side of a presenter. The presenter is
 * created in onCreate from this fragment and a branding manager provider; it pushes texts, button
 * colours, dialogs and navigation requests into the fragment, and dialog clicks and policy
 * acceptance are sent back to it. The fragment also builds labelled text fields, spinners and
 * policy views on demand and keeps each spinner's adapter by tag. onStart saves the window's
 * soft-input mode before replacing it, and onStop restores it, so the two calls must stay paired.
 */
package com.prirero.android.activation.activationpage.presentation

import alert.AlertDialogBuilder
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.g_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.navdoc.WebViewNavDoc
import app.i18n.AndroidUtils
import app.i18n.LocalizedStrings
import compat.DrawableLoader
import com.prirero.android.events.eventlist.presentation.EventListFragment
import app.branding.AnalyticsTracker
import app.branding.ComposeUtils
import app.branding.NavDocArguments
import androidx.navigation.NavOptions
import common.clearBackStackNavOptions
import app.services.AppContainer
import timber.log.Timber

open class ActivationPageFragment : CoreFragment(), ActivationView,
        PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {

    /**
     * Like the other lateinit views, this must be assigned before any display method touches it,
     * or Kotlin throws UninitializedPropertyAccessException; onDestroyView checks isInitialized
     * for that reason.
     */
    lateinit var button: MaterialButton
    var isButtonEnabled = false
    /**
     * Stays 0 until onCreate loads the orange default; setButtonColor can replace it later.
     */
    var buttonBackgroundColor = 0
    var buttonFontTextColor = 0

    lateinit var titleTextView: TextView
    lateinit var descriptionTextView: TextView
    lateinit var progressBar: ProgressBar
    /**
     * Holds the window's soft-input mode captured in onStart so onStop can put it back; it is 0
     * when no activity or window was present.
     */
    private var currentSoftInputMode: Int = 0
    /**
     * A ColorStateList picks the first state set that matches, so enabled views get
     * buttonBackgroundColor and every other view falls through to the empty set and gets the
     * disabled colour.
     */
    lateinit var tintColorStateList: ColorStateList
    private lateinit var presenter: ActivationPageListener

    /* Value that save the Adapters (if any) for the values parameters of Dropdowns */
    var activationSpinnerDataAdapters = HashMap<String, ActivationValueAdapter>()

    override fun getViewName() = "activation"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        buttonBackgroundColor = DrawableLoader.getColor(requireContext(), R.color.prirero_orange)
        buttonFontTextColor = DrawableLoader.getColor(requireContext(), android.R.color.white)
        // The enabled entry must come before the empty state set, because the empty set matches
        // any state and would shadow it.
        tintColorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(
                buttonBackgroundColor,
                DrawableLoader.getColor(requireContext(), R.color.act_disabled_button_color)
            )
        )

        // onDestroyView casts this field to ActivationPagePresenter, so it must keep holding that
        // concrete type.
        presenter = ActivationPagePresenter(this, AppContainer.brandingManagerProvider())
        presenter.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (presenter as ActivationPagePresenter).passwordScores.clear()
        // The listener is removed only if the button was ever assigned; reading an unassigned
        // lateinit would throw.
        if (this::button.isInitialized)
            button.setOnClickListener(null)
    }

    override fun onStart() {
        super.onStart()
        // A clickable root view consumes touches that land on its own empty areas.
        view?.isClickable = true
        // The mode is saved before it is overridden; swapping these two calls would save the
        // overridden mode, and onStop would then restore that instead.
        saveCurrentSoftKeyboardInputMode()
        setSoftKeyboardInputMode()
    }

    override fun onStop() {
        super.onStop()
        // The keyboard is hidden before the previous soft-input mode is restored.
        AndroidUtils.hideKeyboardIn(requireContext(), view)
        // This is a cast to a non-null type, so it throws if the activity is null or of another
        // class; the null check inside restoreSoftInputMode never sees null from this call.
        restoreSoftInputMode(activity as PrireRoActivity)
    }

    private fun restoreSoftInputMode(prireRoActivity: PrireRoActivity?) {
        prireRoActivity?.window?.setSoftInputMode(currentSoftInputMode)
    }

    private fun saveCurrentSoftKeyboardInputMode() {
        currentSoftInputMode = activity?.window?.attributes?.softInputMode ?: 0
    }

    private fun setSoftKeyboardInputMode() {
        // ADJUST_PAN pans the window to keep the focused field visible, and ALWAYS_HIDDEN keeps
        // the keyboard closed when the window gains focus.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * The state list is rebuilt because a ColorStateList keeps the colours it was built with; the
     * disabled colour is reloaded unchanged, and nothing here applies the new list to the button.
     */
    override fun setButtonColor(buttonColor: Int) {
        buttonBackgroundColor = buttonColor
        tintColorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(
                buttonBackgroundColor,
                DrawableLoader.getColor(requireContext(), R.color.act_disabled_button_color)
            )
        )
    }

    /**
     * This only stores the value; no code here applies it to the button.
     */
    override fun setButtonFontColor(buttonFontColor: Int) {
        buttonFontTextColor = buttonFontColor
    }

    override fun displayButtonText(text: String) {
        // The content description mirrors the label so accessibility services read the same text.
        button.text = text
        button.contentDescription = text
    }

    override fun displayDescriptionText(description: String) {
        descriptionTextView.text = description
    }

    override fun displayTitleText(title: String) {
        titleTextView.text = title
    }

    override fun showFragment(
        id: Int, bundle: Bundle?, addToBackStack: Boolean, clearBackStack: Boolean
    ) {
        // The back-stack options are chosen in order: clearBackStack wins, then addToBackStack.
        // For example, clearBackStack=false with addToBackStack=false pops up to and including the
        // target id before navigating, and addToBackStack=true passes null, giving default
        // navigation.
        val builder: NavOptions? = if (clearBackStack) {
            clearBackStackNavOptions()
        } else if (!addToBackStack) {
            NavOptions.Builder().setPopUpTo(id, true).build()
        } else {
            null
        }
        ComposeUtils.findNavController(this).navigate(id, bundle, builder)
    }

    override fun showActivationAccountLoginLandingFragment() {
        ComposeUtils.findNavController(this).navigate(R.id.to_fragment_account_login_landing, null, null)
    }

    override fun showActivationEventLoginFragment() {
        ComposeUtils.findNavController(this).navigate(R.id.to_fragment_event_login, null, null)
    }

    override fun showActivationSsoFragment() {
        ComposeUtils.findNavController(this).navigate(R.id.to_fragment_sso, null, null)
    }

    override fun showActivationEmailLoginFragment() {
        ComposeUtils.findNavController(this).navigate(R.id.to_fragment_email_login, null, null)
    }

    open fun showActivationListPageFragment() {
        ComposeUtils.findNavController(this).navigate(R.id.to_fragment_activation_list, null, null)
    }

    open fun showActivationUniversalLoginFragment() {
        ComposeUtils.findNavController(this).navigate(R.id.to_fragment_universal_login, null, null)
    }

    open fun showActivationWithScanFragment() {
        // The scan destination receives a default-constructed WebViewNavDoc, serialized under the
        // "nav_doc" key.
        val navDoc = WebViewNavDoc()
        val bundle = Bundle()
        bundle.putSerializable("nav_doc", navDoc)
        ComposeUtils.findNavController(this).navigate(R.id.to_fragment_activation_scan, bundle, null)
    }

    /**
     * When the backend gives no i18n key, a general operation-failed key is used instead.
     */
    override fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?) {
        AnalyticsTracker.showErrorDialog(
            childFragmentManager,
            errorCode,
            i18nKey ?: "general.operation_failed",
        )
    }

    override fun showDialog(
        title: String,
        message: String,
        positiveButtonLabel: String,
        negativeButtonLabel: String,
        additionalArg: Any?
    ) {
        // Each button is added only when its label is non-empty, so two empty labels give a dialog
        // with just a title and a message. Clicks go straight to the presenter without any extra
        // argument.
        AlertDialogBuilder(requireActivity(), 0)
            .apply {
                setTitle(title)
                setMessage(message)

                if (positiveButtonLabel.isNotEmpty()) {
                    setPositiveButton(
                        positiveButtonLabel,
                        DialogInterface.OnClickListener { _, _ ->
                            presenter.onPositiveDialogButtonClicked()
                        })
                }

                if (negativeButtonLabel.isNotEmpty()) {
                    setNegativeButton(
                        negativeButtonLabel,
                        DialogInterface.OnClickListener { _, _ ->
                            presenter.onNegativeDialogButtonClicked()
                        })
                }
            }
            .show()
    }

    /**
     * viewLifecycleOwner exists only while the view does; reading it before the view is created or
     * after it is destroyed throws IllegalStateException.
     */
    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    /**
     * The email is put into the direction's own arguments under "new_account", and the whole back
     * stack is cleared on arrival.
     */
    open fun showEventListFragment(email: String) {
        ComposeUtils.findNavController(this)
            .navigate(
                EventListFragment.navDirection(false, true).apply {
                    arguments.putString("new_account", email)
                },
                clearBackStackNavOptions()
            )
    }

    override fun showEventPolicyDialog(
        activationCode: String,
        legalRequirements: ArrayList<LegalRequirement>
    ) {
        // The callback carries the activation code; the legal requirements travel separately in
        // the dialog's arguments bundle, and the dialog is shown under the "event_policy_dialog"
        // tag.
        val eventPolicyDialog = EventPolicyDialog.newInstance(
            EventPolicyDialogCallback(
                this,
                activationCode
            )
        )
        val args = Bundle()
        args.putSerializable("legal_requirements", legalRequirements)
        eventPolicyDialog.arguments = args
        eventPolicyDialog.show(childFragmentManager, "event_policy_dialog")
    }

    override fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    open fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    override fun onPolicyCheckBoxClicked() {
    }

    /**
     * As a nested class it can reach the fragment's private presenter. It forwards the stored
     * activation code to displayError once every policy is accepted.
     */
    private class EventPolicyDialogCallback(
        private val fragment: ActivationPageFragment,
        private val activationCode: String
    ) : EventPolicyDialog.PolicyDialogListener {
        override fun onAllPoliciesAccepted() {
            fragment.presenter.displayError(activationCode)
        }
    }

    open fun showToastMessage(message: String) {
        // No toast is shown when the fragment is detached and has no context.
        context?.let {
            Toast.makeText(
                it,
                message, Toast.LENGTH_SHORT
            ).show()
        }
    }

    open fun showNoInternetDialog() {
        NoInternetDialog().show(childFragmentManager, "no_internet_dialog")
    }

    private fun createTextLabel(label: String): TextView {
        val labelTextView = TextView(requireActivity())
        val labelLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The side margins are 35, the top margin is 20 and the bottom margin is 0, each passed
        // through g_2.n.
        labelLayoutParams.setMargins(g_2.n(35), g_2.n(20), g_2.n(35), g_2.n(0))
        labelTextView.layoutParams = labelLayoutParams
        labelTextView.setTextColor(DrawableLoader.getColor(requireActivity(), R.color.gray_dark))
        labelTextView.text = label
        return labelTextView
    }

    /**
     * The Spinner is wrapped in a vertical LinearLayout, with a label on top only when the label
     * is not blank. Its id is tag.hashCode(), so the same tag always gives the same id, and two
     * distinct tags with equal hashes would share one. Its adapter is stored under the tag, so
     * calling this again with the same tag replaces the earlier adapter in
     * activationSpinnerDataAdapters.
     */
    fun createSpinnerInputField(tag: String, values: List<ActivationInfo.Value>, label: String): View {
        val layout = LinearLayout(requireActivity())
        layout.orientation = LinearLayout.VERTICAL

        // Add text view
        if (!label.isNullOrBlank()) { layout.addView(createTextLabel(label)) }

        // Add Spinner
        val spinner = Spinner(requireActivity())
        spinner.id = tag.hashCode()
        spinner.tag = tag

        val valueAdapter = ActivationValueAdapter(requireActivity(), values)
        activationSpinnerDataAdapters[tag] = valueAdapter
        spinner.adapter = valueAdapter

        val spinnerLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // With a label, the top margin is 15 because the label already sits above the spinner;
        // without one, the top margin grows to 50 and the right margin is 0.
        if (!label.isNullOrBlank()) { spinnerLayoutParams.setMargins(g_2.n(30), g_2.n(15), g_2.n(30), 0) }
        else {spinnerLayoutParams.setMargins(g_2.n(30), g_2.n(50), 0, 0) }
        spinner.layoutParams = spinnerLayoutParams

        layout.addView(spinner)
        return layout
    }

    fun createPrireRoPolicyView(legalRequirements: ArrayList<LegalRequirement>): View {
        // The fragment is passed as the checkbox listener, so checkbox clicks in the built view
        // arrive at onPolicyCheckBoxClicked.
        return PrireRoPolicyCreator(requireActivity(), this as PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener)
            .createPrireRoPolicyView(legalRequirements)
    }

    fun createTextInputField(
        fieldType: ActivationInfo.Field.FieldType,
        tag: String,
        placeholder: String
    ): TextInputLayout {
        // The hint is the translated placeholder. The edit text is created with the layout's own
        // context and added inside it, so the layout can draw its floating hint above the input.
        val textInputLayout = TextInputLayout(requireContext(), null)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(g_2.n(30), g_2.n(2), g_2.n(30), 0)
        textInputLayout.layoutParams = layoutParams
        textInputLayout.hint = LocalizedStrings.translate(placeholder)

        val inputEt = TextInputEditText(textInputLayout.context, null)
        textInputLayout.addView(inputEt)

        // generateViewId gives each field a fresh id, while the tag carries the field's key.
        inputEt.id = View.generateViewId()
        inputEt.tag = tag
        inputEt.isSingleLine = true
        inputEt.maxLines = 1
        inputEt.setTextColor(Color.parseColor("#FF4A4A4A"))
        inputEt.setHintTextColor(Color.parseColor("#FF9B9B9B"))
        // Textfield and Email get the same input type. Any other type only logs a warning and
        // keeps the edit text's default input type.
        when(fieldType) {
            ActivationInfo.Field.FieldType.Textfield -> {
                inputEt.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT // 33
            }
            ActivationInfo.Field.FieldType.Number -> {
                inputEt.inputType = InputType.TYPE_CLASS_NUMBER // 2
            }
            ActivationInfo.Field.FieldType.Password -> {
                inputEt.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT // 129
            }
            ActivationInfo.Field.FieldType.Email -> {
                inputEt.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT // 33
            }
            else -> Timber.w("Unknown field type")
        }
        return textInputLayout
    }

    fun createTextInputFieldWithLabel(
        fieldType: ActivationInfo.Field.FieldType,
        tag: String,
        label: String,
        placeholder: String,
    ): LinearLayout {
        // The fields are stacked vertically and left-aligned: the label comes first, and is
        // skipped when blank, then the text input built by createTextInputField.
        val layout = LinearLayout(requireActivity())
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.LEFT

        // Add text view
        if (!label.isNullOrBlank()) { layout.addView(createTextLabel(label)) }

        // Add InputField
        layout.addView(createTextInputField(fieldType, tag, placeholder))
        return layout
    }
}
