package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the leads screens. */
object LeadIcons {
    /** The leads list's icon. */
    @JvmStatic
    fun getListIcon(): ImageVector = Icons.Filled.List
}
