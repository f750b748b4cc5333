/*
 * Renders one metadata parameter as a multi-line text field whose edits go to the shared form
 * state by position through a FieldChangeListener.
 */
package app.capture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.attendance.form.MetadataFormState
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.compose.formcomponents.RequirabilityType
import forms.MetadataTextField
import text.StringTable

@Composable
internal fun MetadataFieldContent(
    item: MetadataParam,
    selected: Boolean,
    prefix: String,
    owner: MetadataFormState,
    index: Int,
) {
    MetadataTextField(
        label = item.keyName,
        value =
            if(!selected) prefix else StringTable.get(1705),
        subtitle = null,
        trailingIcon = {},
        singleLine = false,
        maxLines = Int.MAX_VALUE,
        enabled = true,
        requirability =
            if(item.required == true) RequirabilityType.Required
            else if (item.required != true) RequirabilityType.Optional
            else RequirabilityType.None,
        key = item.key,
        onValueChange = remember(owner, index) { FieldChangeListener(owner, index) }
    )
}
