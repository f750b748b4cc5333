/*
 * Builds a vertical block of policy rows, one per LegalRequirement, each holding a tinted checkbox
 * and a text label. createPrireRoPolicyView drives it: each row's checkbox writes its state back
 * into its requirement and then calls the listener. The row's label is rendered from the
 * requirement's template with its linkLabel filled in, and that linkLabel is made a tappable span.
 * Tapping the span either navigates to the PDF screen or shows a PolicyDialog, depending on the
 * link's suffix. The checkbox tint is worked out once, at construction, and shared by all rows.
 */
package com.prirero.android.legalrequirements

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.g_2
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.policy.PolicyDialog
import app.documents.navigation.DocumentArgsFactory
import com.prirero.android.pdf.loading.PDFDocument
import com.prirero.android.utils.RenderValues
import compat.DrawableLoader
import app.i18n.TemplateRenderer
import timber.log.Timber

/**
 * The activity is the context for every view created here, and it also supplies the fragment
 * manager and nav controller for opening policies.
 */
class PrireRoPolicyCreator(
    private val activity: FragmentActivity,
    val prireRoPolicyCheckBoxListener: PrireRoPolicyCheckBoxListener
) {
    /* variables */
    private var PRIRERO_POLICY_BOTTOM_MARGIN_DP = 0
    /**
     * All four outer margins start at zero, and nothing in this class changes them.
     */
    private var PRIRERO_POLICY_LEFT_MARGIN_DP = 0
    private var PRIRERO_POLICY_RIGHT_MARGIN_DP = 0
    private var PRIRERO_POLICY_TOP_MARGIN_DP = 0
    private val PRIRERO_POLICY_TEXT_COLOR = "#FF4A4A4A"
    private val PRIRERO_POLICY_TEXT_SIZE_SP = 12f
    private val PRIRERO_POLICY_LINK_COLOR = "#000000"
    private val PRIRERO_POLICY_FILLED_CHECKBOX_COLOR = "#fb4f15"
    private val PRIRERO_POLICY_BORDER_CHECKBOX_COLOR = "#FF9B9B9B"
    private val PRIRERO_POLICY_ROW_TOP_MARGIN_DP = 5
    private val PRIRERO_POLICY_ROW_BOTTOM_MARGIN_DP = 5

    /**
     * Declared before checkBoxColor and the init block, so it is already set when
     * initCheckBoxColor runs; property initializers and init blocks run in declaration order.
     */
    private val themeHelper = ThemeHelper.getInstance()

    /**
     * Starts as the app primary color, so a theme that fails to load still leaves a usable tint.
     */
    private var checkBoxColor: Int? = defaultCheckBoxColor()

    init {
        initCheckBoxColor()
    }

    /* helper functions */
    private fun defaultCheckBoxColor(): Int {
        return DrawableLoader.getColor(activity, R.color.app_primary_color)
    }

    /* methods, functions */
    private fun initCheckBoxColor() {
        // Reads button.background_color from the activation-screens theme and passes the default
        // color through to parseColorOrDefault as its fallback.
        try {
            val buttonColor = ThemeHelper.getInstance().containerTheme.activationScreens
                .path("button").path("background_color").asText()
            checkBoxColor = themeHelper.parseColorOrDefault(defaultCheckBoxColor(), buttonColor)
        } catch (ex: Exception) {
            // Any exception is only logged, and checkBoxColor keeps the default set at its
            // declaration.
            Timber.i(ex)
        }
    }

    private fun preventMustacheTemplateHtmlEncoding(mustacheTemplate: String): String {
        // Replace only the first occurrence of {{link}} with its unescaped (triple mustache) form
        return mustacheTemplate.replaceFirst("{{link}}", "{{{link}}}")
    }

    /**
     * Wraps the single "link" key in a map so the renderer can substitute it into the template.
     */
    private fun fillTemplateWithLinkValue(template: String, value: String): String {
        val link = "link"

        val values = HashMap<String, String>()
        values.put(link, value)
        return TemplateRenderer.renderTemplate(RenderValues(values), template)
    }

    private fun makeLinkEventually(text: TextView, link: String, clickableSpan: ClickableSpan) {
        val spannableString = SpannableString(text.text)
        val startIndex = text.text.toString().indexOf(link)
        if (startIndex != -1) { //Because .indexOf method returns -1
            spannableString.setSpan(
                clickableSpan,
                startIndex,
                startIndex + link.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text.movementMethod = LinkMovementMethod.getInstance()
            text.setText(spannableString, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * The three state specs pair by position with the colors in each array. ColorStateList uses
     * the first spec that matches, so disabled is tested before the enabled states.
     */
    private fun privacyCheckboxColor(chosenColor: Int?): ColorStateList {
        val colorStates = arrayOf(
            intArrayOf(-android.R.attr.state_enabled), //disabled
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked), //unchecked
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked) //checked
        )
        // A theme color tints every state the same, so checked and unchecked look alike apart from
        // the checkbox drawable itself.
        chosenColor?.let {
            val checkBoxColors = intArrayOf(
                it,
                it,
                it
            )
            return ColorStateList(colorStates, checkBoxColors)
        }
        // With no chosen color, disabled and unchecked share the border color and only checked
        // gets the filled color.
        val checkBoxColors = intArrayOf(
            Color.parseColor(PRIRERO_POLICY_BORDER_CHECKBOX_COLOR), //disabled
            Color.parseColor(PRIRERO_POLICY_BORDER_CHECKBOX_COLOR), //unchecked
            Color.parseColor(PRIRERO_POLICY_FILLED_CHECKBOX_COLOR) //checked
        )
        return ColorStateList(colorStates, checkBoxColors)
    }

    /**
     * This is the outer vertical container that createPrireRoPolicyView fills with one row per
     * requirement.
     */
    private fun createPolicyLayout(): LinearLayout {
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        layout.id = R.id.spp_main_layout
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(g_2.n(PRIRERO_POLICY_LEFT_MARGIN_DP),g_2.n(PRIRERO_POLICY_TOP_MARGIN_DP),
            g_2.n(PRIRERO_POLICY_RIGHT_MARGIN_DP),g_2.n(PRIRERO_POLICY_BOTTOM_MARGIN_DP))
        layout.layoutParams = layoutParams
        return layout
    }

    private fun createPolicyCheckbox(legalRequirement: LegalRequirement, checkBoxColor: Int?) : CheckBox {
        val checkBox = CheckBox(activity)
        checkBox.id = R.id.spp_checkbox
        checkBox.buttonTintList = privacyCheckboxColor(checkBoxColor)
        val checkBoxParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        checkBox.layoutParams = checkBoxParams
        checkBox.gravity = Gravity.CENTER_VERTICAL
        // The model is updated before the listener fires, so the listener sees the new isAccepted.
        // The listener also fires when the label click toggles the box in code.
        checkBox.setOnCheckedChangeListener { _, isAccepted ->
            legalRequirement.isAccepted = isAccepted
            prireRoPolicyCheckBoxListener.onPolicyCheckBoxClicked()
        }
        return checkBox
    }

    /**
     * Only the last row gets a bottom margin of 16 instead of 5. With three requirements, the row
     * at index 2 gets 16.
     */
    private fun createPolicyRowLayout(isEndOfPrireRoPolicyLayout: Boolean) : LinearLayout {
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.HORIZONTAL
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        if (isEndOfPrireRoPolicyLayout) {
            layoutParams.setMargins(0,g_2.n(PRIRERO_POLICY_ROW_TOP_MARGIN_DP),0,
                g_2.n(16))
        } else {
            layoutParams.setMargins(0,g_2.n(PRIRERO_POLICY_ROW_TOP_MARGIN_DP),0,
                g_2.n(PRIRERO_POLICY_ROW_BOTTOM_MARGIN_DP))
        }
        layout.layoutParams = layoutParams
        return layout
    }

    private fun createPolicyText(legalRequirement: LegalRequirement, checkBox: CheckBox) : TextView {
        val textView = TextView(activity)
        textView.id = R.id.spp_text_view
        textView.setPadding(g_2.n(5),g_2.n(0),g_2.n(5),0)
        textView.setTextColor(Color.parseColor(PRIRERO_POLICY_TEXT_COLOR))
        textView.setLinkTextColor(Color.parseColor(PRIRERO_POLICY_LINK_COLOR))
        textView.textSize = PRIRERO_POLICY_TEXT_SIZE_SP
        // The label is the template and linkLabel is the value put into it, so linkLabel must
        // appear in the output for makeTextClickable to find and span it.
        val policyText = fillTemplateWithLinkValue(
            preventMustacheTemplateHtmlEncoding(legalRequirement.label), legalRequirement.linkLabel)
        textView.text = policyText
        // The accessibility description is the rendered text, without any span information.
        textView.contentDescription = policyText
        val textViewParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textViewParams.gravity = Gravity.FILL
        textView.layoutParams = textViewParams
        textView.isClickable = true
        // A tap on the label flips the linked checkbox, which in turn runs the checkbox listener.
        textView.setOnClickListener {
            // The toggle is skipped whenever the TextView reports a selection; it happens only
            // when both selection bounds are -1.
            if (textView.selectionStart == -1 && textView.selectionEnd == -1) {
                checkBox.isChecked = !checkBox.isChecked
            }
        }
        textView.movementMethod = LinkMovementMethod.getInstance()
        makeTextClickable(textView, legalRequirement)
        return textView
    }

    /* interactions, handlers */
    fun getActivity(): FragmentActivity {
        return activity
    }

    /**
     * The three strings travel to PolicyDialog under fixed argument keys, and the dialog is shown
     * under the "policy_dialog" tag.
     */
    private fun openPolicyDialog(titlePolicy: String,
                                 textPolicy: String,
                                 urlPolicy: String) {

        val policyDialogFragment = PolicyDialog()
        val bundle = Bundle()
        bundle.putString(
            "title_policy_arg",
            titlePolicy
        )
        bundle.putString(
            "text_policy_arg",
            textPolicy
        )
        bundle.putString(
            "url_policy_arg",
            urlPolicy
        )
        policyDialogFragment.arguments = bundle
        policyDialogFragment.show(activity.supportFragmentManager, "policy_dialog")
    }

    private fun makeTextClickable(text: TextView, legalRequirement: LegalRequirement) {
        // Each row gets its own span, which captures that row's requirement, so a tap opens the
        // matching policy.
        val clickableSpan = object : PolicyClickableSpan() {
            override fun onClick(widget: View) {
                openPolicyLink(legalRequirement)
            }
        }
        makeLinkEventually(text, legalRequirement.linkLabel, clickableSpan)
    }

    fun openPolicyLink(legalRequirement: LegalRequirement) {
        // The suffix test is case-sensitive, so a link ending in ".PDF" goes to the dialog branch.
        if (legalRequirement.link?.endsWith(".pdf") == true) {
            // If the activity is not a PrireRoActivity, navController is null and the tap does
            // nothing.
            val navController = (activity as? PrireRoActivity)?.navController
            navController?.navigate(
                R.id.fragment_pdf_loading,
                DocumentArgsFactory.createBundle(
                    null,
                    PDFDocument(
                        legalRequirement.id,
                        legalRequirement.link,
                        legalRequirement.text,
                        true
                    )
                ),
                null
            )
        } else {
            // The link label becomes the dialog title, the requirement's text its body and the
            // link its URL.
            openPolicyDialog(legalRequirement.linkLabel, legalRequirement.text, legalRequirement.link)
        }
    }

    /**
     * Called after every checkbox change, once the requirement's isAccepted has been set.
     */
    interface PrireRoPolicyCheckBoxListener {
        fun onPolicyCheckBoxClicked()
    }

    /**
     * Rows appear in list order, and an empty list returns an empty container. The caller's
     * LegalRequirement objects are changed in place as boxes are toggled.
     */
    fun createPrireRoPolicyView(legalRequirements: ArrayList<LegalRequirement>): View {
        // create layout
        val mainLayout = createPolicyLayout()
        legalRequirements.forEachIndexed { index, legalRequirement ->
            // row layout
            val rowLayout = createPolicyRowLayout(
                isEndOfPrireRoPolicyLayout =index == legalRequirements.size-1)
            // checkbox
            val checkBox = createPolicyCheckbox(
                legalRequirement, checkBoxColor)
            // The checkbox is made before the text because the text's click handler needs it in
            // order to toggle it.
            rowLayout.addView(checkBox)
            // policy text
            val policyText = createPolicyText(legalRequirement, checkBox)
            rowLayout.addView(policyText)
            // add row layout to main layout
            mainLayout.addView(rowLayout)
        }
        return mainLayout
    }
}
