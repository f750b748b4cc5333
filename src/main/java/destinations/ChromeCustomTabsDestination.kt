package destinations

import androidx.navigation.NavDestination
import androidx.navigation.Navigator

/**
 * A destination of the "chrome" navigator: it holds nothing, the URL comes in the navigation
 * arguments.
 */
class ChromeCustomTabsDestination(navigator: Navigator<out NavDestination>) : NavDestination(navigator)
