/*
 * Draws a labelled picker field whose card, when tapped, both fires the caller's onClick and opens
 * a dropdown anchored in the same Box. The expanded flag is local remembered state, so callers
 * supply only the options and the selection callback.
 */
package pickers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.prirero.android.compose.formcomponents.RequirabilityType
import theme.LocalColorPalette
import theme.content

/**
 * A titled field showing the chosen text (the placeholder while it is empty) with an icon; when
 * enabled, clicking it runs onClick and opens a menu of the options, each shown by its toString().
 * Picking one hands its index in options to onSelected.
 */
@Composable
fun DropdownField(
    label: String,
    text: String,
    backgroundColor: Color = Color.Transparent,
    iconRes: Int,
    requirability: RequirabilityType,
    enabled: Boolean = true,
    placeholder: String,
    options: List<*>,
    onClick: () -> Unit,
    onSelected: (Int) -> Unit,
) {
    val uiState = LocalColorPalette.current
    // Remembered across recompositions, and starts closed each time the field enters the
    // composition.
    val expanded = remember { mutableStateOf(false) }
    Column {
        com.bumptech.glide.a(Modifier.padding(bottom = 8.dp), label, uiState.foreground1, requirability)
        // The Box anchors the menu to the card, so the menu opens at the field rather than at the
        // top of the column.
        Box {
            // With enabled false the card ignores taps, so neither onClick nor the menu can be
            // triggered, though the card is still drawn.
            Card(
                modifier = Modifier.fillMaxWidth().clickable(enabled) { onClick(); expanded.value = true },
                backgroundColor = backgroundColor,
                contentColor = uiState.content
            ) {
                Row(Modifier.height(40.dp).padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(text.ifEmpty { placeholder }, Modifier.weight(1f))
                    Icon(painterResource(iconRes), null)
                }
            }
            // Dismissing outside the menu only closes it, without calling onSelected.
            DropdownMenu(expanded.value, { expanded.value = false }) {
                // Indexes follow the order of options. For example, tapping the third entry closes
                // the menu and then passes 2.
                options.forEachIndexed { index, option ->
                    DropdownMenuItem(onClick = { expanded.value = false; onSelected(index) }) { Text(option.toString()) }
                }
            }
        }
    }
}
