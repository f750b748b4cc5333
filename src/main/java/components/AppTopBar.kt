/*
 * Wraps Material's TopAppBar and passes the title, actions and colours straight through. Its only
 * logic turns the optional navigation callback into an optional navigation icon slot.
 */
package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A toolbar with the given title and actions; a back arrow only when onNavigationClick is given. */
@Composable
fun AppTopBar(
    title: @Composable () -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    onNavigationClick: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // When onNavigationClick is null, the let yields null, so TopAppBar gets an empty slot and
    // draws no back arrow.
    TopAppBar(
        title = title,
        navigationIcon = onNavigationClick?.let { onClick ->
            {
                IconButton(onClick = onClick) {
                    // The arrow takes its tint from contentColor, which TopAppBar hands to its
                    // content.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
        },
        actions = actions,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
    )
}
