/*
 * Renders one row of a single-selection lazy list: the string at index, in the theme's foreground1
 * color, inside a 50 dp full-width row that passes index to onSelected when tapped anywhere.
 */
package com.prirero.android.compose.formcomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.LeadColors
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.lazy.LazyItemScope

@Composable
fun LazyItemScope.SingleSelectionItem(
    items: List<String>,
    index: Int,
    onSelected: (Int) -> Unit,
    colors: LeadColors,
) {
    // index must lie within items; an out-of-range value throws here, before any row is composed.
    val item = items[index]
    Row(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .clickable { onSelected(index) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only horizontal padding is applied because the row already centers the label vertically.
        Text(
            text = item,
            modifier = Modifier.padding(horizontal = 12.dp),
            color = colors.foreground1,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}
