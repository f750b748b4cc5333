/*
 * Builds an outlined text field from a metadata value. The label gets a suffix chosen by
 * requirability, and the colours come from LocalAppColors. A subtitle, when given, is emitted as a
 * separate Text after the field. The caller holds the value and receives edits through
 * onValueChange.
 */
package forms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.compose.formcomponents.RequirabilityType
import theme.LocalAppColors
import theme.LocalTranslator
import theme.content

/**
 * A metadata value's text field: its label (marked when required or optional), the value, an
 * optional subtitle below and a trailing icon slot. The field is tagged with the metadata key.
 */
@Composable
fun MetadataTextField(
    label: String,
    value: String,
    subtitle: String?,
    enabled: Boolean,
    singleLine: Boolean,
    maxLines: Int,
    trailingIcon: @Composable () -> Unit,
    requirability: RequirabilityType,
    key: String,
    onValueChange: (String) -> Unit,
) {
    val colors = LocalAppColors.current
    val translator = LocalTranslator.current
    // For a label "Email", Required gives "Email *", Optional gives "Email (" plus the translation
    // of general.optional plus ")", and None leaves it unchanged.
    val marker = when (requirability) {
        RequirabilityType.Required -> " *"
        RequirabilityType.Optional -> " (" + translator.translate("general.optional") + ")"
        RequirabilityType.None -> ""
    }
    // The testTag is the metadata key, so UI tests can find each field by its key.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth().testTag(key),
        enabled = enabled,
        singleLine = singleLine,
        maxLines = maxLines,
        label = { Text(label + marker) },
        trailingIcon = trailingIcon,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = colors.content,
            focusedBorderColor = Color(colors.primary.toULong()),
        ),
    )
    // The subtitle is a sibling of the field rather than part of it, so where it appears depends
    // on the caller's layout.
    if (subtitle != null) {
        Text(subtitle, modifier = Modifier.padding(top = 4.dp), fontSize = 12.sp, color = Color(colors.foreground2.toULong()))
    }
}
