package directions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.jnj.prirero.events.R
import com.prirero.android.models.navdoc.NavDoc

/** Directions to the screen of a NavDoc, which the destination reads under "nav_doc". */
class NavDocDirections @JvmOverloads constructor(
    navDoc: NavDoc,
    beforeStart: Boolean = false,
    showNavBack: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.to_fragment_nav_doc
    override val arguments: Bundle =
        bundleOf("nav_doc" to navDoc, "before_start" to beforeStart, "show_nav_back" to showNavBack)
}
