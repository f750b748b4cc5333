/*
 * Reacts to tab changes in one of two modes chosen by type. Type 0 treats target as a ViewPager
 * and moves it to the selected tab's page. Any other type treats target as a ScannerNavFragment
 * and styles the tab's custom view. A selected view gets a rounded drawable built from the toolbar
 * color and tab_bg_color, an unselected view goes back to plain tab_bg_color, and reselection does
 * nothing.
 */
package app.tabs

import androidx.viewpager.widget.ViewPager
import androidx.core.content.res.ResourcesCompat
import com.jnj.prirero.events.R
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import app.i18n.ViewStyler

class TabSelectionListener(val target: Any, val type: Int) : TabListener {
    override fun onTabSelected(tab: TabItem?) {
        when (type) {
            // This mode needs a non-null tab, because tab!! throws NullPointerException otherwise.
            0 -> {
                (target as ViewPager).currentItem = tab!!.position
            }
            else -> {
                // Tabs without a custom view are left unstyled.
                val vw = tab?.customView
                if (vw != null) {
                    val fragment = target as ScannerNavFragment
                    // Throws NullPointerException if no toolbar color is available.
                    val toolbarColor = ViewStyler.getToolbarColor()!!
                    val resources = fragment.requireContext().resources
                    vw.setBackgroundDrawable(
                        fragment.createRounderCornersDrawable(
                            toolbarColor,
                            ResourcesCompat.getColor(resources, R.color.tab_bg_color, null)
                        )
                    )
                }
            }
        }
    }
    override fun onTabUnselected(tab: TabItem) {
        when (type) {
            // In ViewPager mode unselection changes nothing; the page moves only on selection.
            0 -> {
            }
            else -> {
                val vw = tab.customView
                if (vw != null) {
                    val resources = (target as ScannerNavFragment).requireContext().resources
                    vw.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.tab_bg_color, null))
                }
            }
        }
    }

    override fun onTabReselected(tab: TabItem?) {
    }
}
