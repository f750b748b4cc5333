package common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.branding.AnalyticsTracker
import com.jnj.prirero.events.R

/** The activation pages' navigation and error dialog helpers. */
fun navController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

/** Pops the whole graph, so back does not return to the pages left behind. */
fun clearBackStackNavOptions(): NavOptions = NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()

/** Shows a server error in an ErrorDialog whose message is the translation of i18nKey. */
fun showBackEndErrorDialog(fragmentManager: FragmentManager, errorCode: Int, i18nKey: String) =
    AnalyticsTracker.showErrorDialog(fragmentManager, errorCode, i18nKey)
