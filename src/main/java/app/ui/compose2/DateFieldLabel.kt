/*
 * Draws one row of field content, styled by the given ColorPalette, with the layout chosen by an
 * integer kind. The object only stores its three constructor values, and renderLabel reads them on
 * every composition. DateField creates a new instance on each recomposition and calls renderLabel
 * right away, always with kind 0.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jnj.prirero.events.R
import text.StringTable
import app.ui.compose.ColorPalette
import theme.accent
import theme.content
import theme.textPrimary

/**
 * Content of a field row. Kind 0 is a label with a date icon; any other kind is an
 * account row with an account icon, a single-line label and a chevron.
 */
public class DateFieldLabel(
    private val theme: ColorPalette,
    private val label: String,
    private val kind: Int
) {
    /**
     * Renders the row for this label's kind.
     */
    @Composable
    public fun renderLabel() {
        // Only 0 is matched exactly; every other value, such as 1 or -5, falls to the account
        // layout.
        when (kind) {
            // This branch has a fixed 40dp height and 8dp horizontal padding, and unlike the other
            // branch it sets no maxLines on its text.
            0 -> Row(
                modifier = Modifier
                    .height(40.dp)
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier,
                    text = label,
                    color = theme.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
                // The weighted spacer takes all width the text leaves free, which pushes the date
                // icon to the end of the row; for example, in a 300dp row with 100dp of text and a
                // 24dp icon it fills the remaining width after the 16dp of padding.
                Spacer(modifier = Modifier.weight(1f))
                // This is the only icon in either layout with an accessibility description, taken
                // from string table entry 4799; the other layout's icons pass null, so screen
                // readers skip them.
                Icon(
                    painter = painterResource(id = R.drawable.ic_date),
                    contentDescription = StringTable.get(4799),
                    tint = theme.accent
                )
            }
            else -> Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The account icon is fixed at 16dp and tinted with the content color rather than
                // the accent used in the date layout.
                Icon(
                    painter = painterResource(id = R.drawable.ic_event_account),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = theme.content
                )
                // The weight gives the text all the space between the two icons; with maxLines = 1
                // and the default clip overflow, a long label is cut off before the chevron
                // instead of wrapping.
                Text(
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .weight(1f),
                    text = label,
                    color = theme.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1
                )
                // The chevron is drawn at a non-square 8 by 16dp size.
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_right),
                    contentDescription = null,
                    modifier = Modifier
                        .height(16.dp)
                        .width(8.dp),
                    tint = theme.content
                )
            }
        }
    }
}
