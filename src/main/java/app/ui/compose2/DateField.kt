/*
 * Builds a titled date field from the current color palette: a header call using the palette's
 * foreground1 color and the requirability, then a card whose content is the kind-0 DateFieldLabel
 * row. When enabled, the card is made clickable. Its click handler is whatever DatePickerAction
 * returns for the seven picker inputs, cached with remember. The composable never calls
 * onShowDatepicker or onDatePicked itself; it only passes them on.
 */
package app.ui.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.prirero.android.compose.formcomponents.RequirabilityType
import org.joda.time.DateTimeZone
import androidx.compose.material.Card
import theme.content
import theme.LocalColorPalette

/**
 * A titled date field; when enabled, clicking it runs the date picker action.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun DateField(
    title: String,
    textFieldText: String,
    backgroundColor: Color = Color.Transparent,
    requirability: RequirabilityType = RequirabilityType.None,
    enabled: Boolean = true,
    minDate: Long,
    maxDate: Long,
    selectedDate: Long,
    timeZone: DateTimeZone,
    onShowDatepicker: () -> Unit,
    onDatePicked: (Any?) -> Unit,
    fragmentManager: androidx.fragment.app.FragmentManager
) {
    // The palette read here sets the header color and the card's content color, and it is handed
    // to the label, so providing a different palette restyles all three.
    val uiState = LocalColorPalette.current
    Column {
        com.bumptech.glide.a(
            Modifier.padding(bottom = 8.dp),
            title,
            uiState.foreground1,
            requirability
        )

        // Exposing the "dateField" tag as a resource id lets view-based UI automation find the
        // card; the tag applies whether or not the field is enabled.
        val fieldModifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .testTag("dateField")
        // When disabled, the plain Modifier adds no click handling, so the card has no ripple and
        // no click semantics.
        val clickModifier = if (enabled) {
            Modifier.clickable(
                onClick = remember(
                    onShowDatepicker,
                    minDate,
                    maxDate,
                    selectedDate,
                    timeZone,
                    fragmentManager,
                    onDatePicked
                ) {
                    DatePickerAction(
                        onShowDatepicker,
                        minDate,
                        maxDate,
                        selectedDate,
                        timeZone,
                        fragmentManager,
                        onDatePicked
                    )
                }
            )
        } else {
            Modifier
        }
        // The semantics and tag come before the click modifier in the chain, and both sit on the
        // card.
        Card(
            modifier = fieldModifier.then(clickModifier),
            backgroundColor = backgroundColor,
            contentColor = uiState.content
        ) {
            // Kind 0 selects the date-icon layout.
            DateFieldLabel(
                theme = uiState,
                label = textFieldText,
                kind = 0
            ).renderLabel()
        }
    }
}
