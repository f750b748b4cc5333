/*
 * Sends a menu click either to the fragment's options handler or to a navigation bar action.
 */
package navigation

import android.view.MenuItem
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.actions.NavigationBarAction

class NavMenuItemListener(
    private val navFrg: NavFrg<*>,
    private val action: NavigationBarAction?,
    private val kind: Int,
) : MenuItem.OnMenuItemClickListener {
    /**
     * Kinds other than 0 need a non-null action and always report the click as consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean = when (kind) {
        0 -> navFrg.onOptionsItemSelected(item)
        else -> {
            navFrg.handleNavigationAction(action!!)
            true
        }
    }
}
