package app.branding

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Create
import androidx.compose.ui.graphics.vector.ImageVector

object AppIcons {
    /** The icon of the feed's new-post button (a pen). */
    @JvmStatic
    fun newPost(): ImageVector = Icons.Filled.Create
}
