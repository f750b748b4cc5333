/*
 * Opens a screen from NavDirections and keeps bottom-bar state in step, choosing one of three
 * paths from the NavDoc carried in the directions' arguments. A doc with id "nav_spotman" (any
 * case) goes to the spotman menu. A missing doc or an unknown tab id goes to the directions' own
 * action, popping back to the last recorded default fragment. Otherwise the tab's fragment id is
 * looked up, bound onto the current back stack entry and graph, cached with its resolved type and
 * made the new default. BottomNavigationViewModel's defaultFragmentId, tabFragmentIds and cache
 * are shared with later calls, and any exception is only logged.
 */
package com.prirero.android.functions

import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.fragment.app.Fragment
import com.jnj.prirero.events.R
import com.prirero.android.NavDirectionsType
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.ExperimentalCoroutinesApi
import app.branding.NavDocArguments
import app.capture2.CaptureUtils
import androidx.navigation.fragment.findNavController
import app.services.AppContainer
import timber.log.Timber

@ExperimentalCoroutinesApi
class PresentNavFunction : OpenNavFunction() {

    /**
     * Reads "nav_doc" and "_tab_id" together: the doc comes from the directions' arguments, the
     * tab id from this function's parameters.
     */
    override fun addTopFragment(fragment: Fragment, directions: NavDirections) {
        try {
            val navController = fragment.findNavController()

            val args = directions.arguments

            // A value under "nav_doc" that is not a NavDoc throws ClassCastException here, which
            // the catch below logs, so nothing is navigated.
            val navDoc = args.getSerializable(
                "nav_doc"
            ) as NavDoc?

            if (navDoc != null && "nav_spotman".equals(navDoc.id, ignoreCase = true)) {
                // Returns early, so the tab bookkeeping and the "show_nav_back" flag below are
                // skipped; animated options are used only when offline mode is enabled.
                navController.navigate(
                    R.id.to_fragment_spotman_menu,
                    args,
                    if (AppContainer.configurationManagerProvider().isOfflineModeEnabled) NavDocArguments.animatedOptions() else NavDocArguments.plainOptions()
                )
                // Later fallback navigations pop up to the spotman menu.
                BottomNavigationViewModel.defaultFragmentId = R.id.fragment_spotman_menu
                return
            }

            // Starts as the directions' action id and is replaced by the tab's fragment id only in
            // the tab path.
            var fragmentId = directions.actionId
            var isRootScreenNavigation = false
            // A missing value gives -1; the value must print as a plain integer, so 2 or "2" give
            // 2, while 2.0 prints "2.0" and throws, which is logged and stops the navigation.
            val tabId =
                (parameters["_tab_id"] ?: -1).toString().toInt()

            val options: NavOptions

            val tabFragmentIdsCache = BottomNavigationViewModel.tabFragmentIds

            // Fallback path: popUpTo with inclusive false keeps the default fragment on the stack
            // and clears what sits above it.
            if (navDoc == null || !tabFragmentIdsCache.containsKey(tabId)) {
                val fallbackDefaultId: Int = BottomNavigationViewModel.defaultFragmentId
                options =
                    NavOptions.Builder()
                        .setPopUpTo(fallbackDefaultId, false)
                        .setEnterAnim(R.anim.slide_in_left)
                        .setExitAnim(R.anim.slide_out_left)
                        .setPopEnterAnim(R.anim.slide_in_right)
                        .setPopExitAnim(R.anim.slide_out_right)
                        .build()
                isRootScreenNavigation = true
            } else {
                // The entry is read before navigating, so the bindings below are made on the
                // screen that is current when this runs.
                val currentBackStackEntry = navController.currentBackStackEntry

                fragmentId = tabFragmentIdsCache[tabId] ?: -1

                NavDocArguments.bindTabId(currentBackStackEntry, fragmentId)

                // A paginated list with a remote data source gets its type from CaptureUtils using
                // the doc's id and "paginated_list_nav"; any other doc keeps its own type.
                val resolvedType: NavDirectionsType? = when {
                    navDoc.navDirectionsType == NavDirectionsType.PAGINATED_LIST && navDoc.remoteDs != null -> {
                        CaptureUtils.resolveNavDirections(
                            navDoc.id, "paginated_list_nav"
                        )
                    }

                    else -> navDoc.navDirectionsType
                }

                val navGraph = navController.graph

                // A null resolved type throws here, after bindTabId has already run; the catch
                // logs it and nothing is navigated.
                NavDocArguments.bindDirections(
                    navGraph, currentBackStackEntry, resolvedType!!, fragmentId
                )

                BottomNavigationViewModel.cache[fragmentId] = resolvedType

                // Makes this tab's fragment the pop-up target for later fallback navigations.
                BottomNavigationViewModel.defaultFragmentId = fragmentId

                options =
                    if (AppContainer.configurationManagerProvider().isOfflineModeEnabled) NavDocArguments.animatedOptions() else NavDocArguments.plainOptions()
            }

            // True only on the fallback path, false on the tab path.
            args.putBoolean(
                "show_nav_back", isRootScreenNavigation
            )

            // Uses the action id on the fallback path and the tab's fragment id on the tab path,
            // with the same arguments bundle in both.
            navController.navigate(
                fragmentId,
                args,
                options
            )
        } catch (e: Exception) {
            // Failures are logged and not rethrown, so callers see no error.
            Timber.e(e)
        }
    }

}
