package app.capture

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

/**
 * Row content showing the literal label text used to request a permission.
 */
internal val PermissionRequestContent: @Composable RowScope.() -> Unit = {
    Text("Request permission")
}
