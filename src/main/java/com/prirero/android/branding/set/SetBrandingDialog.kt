/*
 * A dialog fragment that lets the user type a branding value and send it, acting as the
 * SetBrandingView for a BrandingPresenter. onCreateView inflates the layout, binds the widgets,
 * wires OK to confirm and Cancel to cancel, and sets the title and subtitle from translated labels
 * through the presenter's view. Confirm moves that view into a loading state and hands the text,
 * with a BrandingCallback, to the presenter's brandingManager. The view methods that change
 * visibility, buttons or toasts post their work to the UI thread through the attached activity.
 */
package com.prirero.android.branding.set

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputEditText
import com.jnj.prirero.events.R

import app.branding2.BrandingCallback
import app.branding2.BrandingPresenter
import branding.SetBrandingUserActions
import app.branding2.SetBrandingView
import branding.SetBrandingViewListener

import app.net.handler.NetworkRequester

class SetBrandingDialog : DialogFragment, SetBrandingView {
    private lateinit var subtitleTextView: TextView
    private lateinit var brandingTextInputEditText: TextInputEditText
    private lateinit var progressBar: ProgressBar
    private lateinit var okButton: Button
    private lateinit var cancelButton: Button
    /**
     * Both constructors set this to a BrandingPresenter, which is why the casts to
     * BrandingPresenter in onCreateView, confirm and cancel succeed.
     */
    private var userActionListener: SetBrandingUserActions
    private val brandingViewListener: SetBrandingViewListener? = null

    /**
     * The framework uses this constructor when it recreates the fragment, so a recreated dialog
     * gets a new presenter built around itself, and a presenter passed to the other constructor
     * does not survive recreation.
     */
    constructor() : super() {
        userActionListener = BrandingPresenter(this)
    }

    @SuppressLint("ValidFragment")
    constructor(userActionListener: BrandingPresenter) : super() {
        this.userActionListener = userActionListener
    }

    companion object {
        @JvmStatic
        fun newInstance(): SetBrandingDialog = SetBrandingDialog()

        @JvmStatic
        fun newInstanceForTesting(userActionListener: BrandingPresenter): SetBrandingDialog {
            val dialog = SetBrandingDialog(userActionListener)
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the dialog is created, as setStyle requires, so the dialog gets the light
        // Material dialog theme.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.set_branding_dialog, container, false)
        subtitleTextView =
            view.findViewById<TextView>(R.id.subtitleTextView)!!
        brandingTextInputEditText =
            view.findViewById<TextInputEditText>(R.id.brandingTextInputEditText)!!
        progressBar =
            view.findViewById<ProgressBar>(R.id.progressBar)!!
        okButton = view.findViewById<Button>(R.id.ok)!!
        cancelButton = view.findViewById<Button>(R.id.cancel)!!
        initListeners()
        // Back presses and taps outside do not dismiss the dialog, and the Cancel button closes it
        // through closeView.
        isCancelable = false
        // Fill the title and subtitle from the translated labels
        val presenter = userActionListener as BrandingPresenter
        val labelProvider = presenter.localizer
        val title = labelProvider.translateLabel("rebranding.rebranding_labels.rebrand_title")
        // Title and subtitle go through presenter.view rather than straight to this dialog, and
        // setTitle relies on the dialog already existing, since dialog!! throws otherwise.
        val brandingView = presenter.view
        brandingView.setTitle(title)
        brandingView.setSubtitle(labelProvider.translateLabel("rebranding.rebranding_labels.rebrand_subtitle"))
        return view
    }

    private fun initListeners() {
        okButton.setOnClickListener { confirm() }
        cancelButton.setOnClickListener { cancel() }
    }

    override fun showToastMessage(message: String) {
        // activity!! throws if the fragment is detached, and posting to the UI thread lets the
        // presenter and callback call these methods from any thread; setTitle and setSubtitle skip
        // this and touch the views directly.
        activity!!.runOnUiThread {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showProgressBar() {
        activity!!.runOnUiThread {
            progressBar.visibility = View.VISIBLE
        }
    }

    override fun hideProgressBar() {
        activity!!.runOnUiThread {
            progressBar.visibility = View.GONE
        }
    }

    override fun setTitle(title: String) {
        dialog!!.setTitle(title)
    }

    override fun setSubtitle(subtitle: String) {
        subtitleTextView.text = subtitle
    }

    override fun disableButtons() {
        activity!!.runOnUiThread {
            okButton.isEnabled = false
            cancelButton.isEnabled = false
        }
    }

    override fun enableButtons() {
        activity!!.runOnUiThread {
            okButton.isEnabled = true
            cancelButton.isEnabled = true
        }
    }

    override fun showInputText() {
        activity!!.runOnUiThread {
            brandingTextInputEditText.visibility = View.VISIBLE
        }
    }

    override fun hideInputText() {
        activity!!.runOnUiThread {
            brandingTextInputEditText.visibility = View.GONE
        }
    }

    override fun closeView() {
        dismiss()
    }

    fun registerBrandingViewListener(setBrandingViewListener: SetBrandingViewListener) {
    }

    fun confirm() {
        // The text is read before the field is hidden and is passed on as is, with no trimming or
        // checks.
        val text: String = brandingTextInputEditText.text.toString()
        // Switch the view to its loading state, then send the entered branding
        val presenter = userActionListener as BrandingPresenter
        val brandingView = presenter.view
        brandingView.hideInputText()
        brandingView.showProgressBar()
        brandingView.disableButtons()
        // The callback gets the presenter and the same text, and the request goes through
        // brandingManager, which must be a NetworkRequester or the cast throws.
        val callback = BrandingCallback(presenter, text)
        (presenter.brandingManager as NetworkRequester).fetch(text, callback)
    }

    /**
     * Closing goes through presenter.view rather than calling dismiss here.
     */
    fun cancel() {
        (userActionListener as BrandingPresenter)
            .view.closeView()
    }
}
