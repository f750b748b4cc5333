package directions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.prirero.android.models.navdoc.NavDoc

/** Directions to the screen of a NavDoc's type, which reads the NavDoc under "nav_doc". */
class NavDocDirections @JvmOverloads constructor(
    private val navDoc: NavDoc,
    beforeStart: Boolean = false,
    showNavBack: Boolean = false
) : NavDirections {
    override val actionId: Int
        get() = navDoc.navDirectionsType.destinationId
    override val arguments: Bundle =
        bundleOf("nav_doc" to navDoc, "before_start" to beforeStart, "show_nav_back" to showNavBack)
}
