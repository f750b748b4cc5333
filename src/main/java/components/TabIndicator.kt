/*
 * Draws Material's tab indicator, moved under the selected tab by tabIndicatorOffset and tinted
 * with the palette's primary colour.
 */
package components

import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.LocalColorPalette

/** The palette's primary colour under the selected tab. */
@Composable
fun TabIndicator(tabPositions: List<TabPosition>, selectedIndex: Int) {
    // selectedIndex must be a valid index into tabPositions, or the lookup throws.
    TabRowDefaults.Indicator(
        Modifier.tabIndicatorOffset(tabPositions[selectedIndex]),
        color = Color(LocalColorPalette.current.primary.toULong()),
    )
}
