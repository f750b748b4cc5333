/*
 * Builds a tappable label from a legal requirement whose label may hold a {{link}} placeholder.
 * Each tap is routed either to the policy opener or to the checkbox toggle, by checking for a
 * "link" annotation at the tapped offset.
 */
package legalui

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.fragment.app.Fragment
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement

/** A legal requirement's label beside its checkbox, its link label in place of {{link}}: the link opens the policy, the rest toggles the checkbox. */
@Composable
fun LegalRequirementLabel(requirement: LegalRequirement, fragment: Fragment, onToggle: (Boolean) -> Unit) {
    val label = requirement.label.orEmpty()
    val at = label.indexOf("{{link}}")
    val text = buildAnnotatedString {
        append(if (at < 0) label else label.substring(0, at))
        if (at >= 0) {
            // The annotation covers exactly the link label, so a tap anywhere else finds no
            // annotation and toggles the checkbox.
            pushStringAnnotation("link", requirement.link.orEmpty())
            withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) { append(requirement.linkLabel.orEmpty()) }
            pop()
            append(label.substring(at + "{{link}}".length))
        }
    }
    ClickableText(text) { offset ->
        if (text.getStringAnnotations("link", offset, offset).isEmpty()) {
            // Passes the opposite of the requirement's current state, since the label keeps no
            // state of its own.
            onToggle(!requirement.isAccepted)
        } else {
            PrireRoPolicyCreator(fragment.requireActivity(), object : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
                override fun onPolicyCheckBoxClicked() {}
            }).openPolicyLink(requirement)
        }
    }
}
