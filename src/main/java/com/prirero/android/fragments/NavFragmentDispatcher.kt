/*
 * Packs a caseIndex, an owner and an argument into a no-argument callable, so one class can carry
 * menu, UI-thread and navigation-bar work; owner and argument are cast to the types that case
 * needs only when it is invoked.
 */
package com.prirero.android.fragments

import android.view.MenuItem

import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.actions.NavigationBarAction

// Runs one of several deferred navigation actions, picked by caseIndex.
class NavFragmentDispatcher(
    val caseIndex: Int,
    val owner: Any?,
    val argument: Any?,
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Any caseIndex other than 0, 1 or 2, negatives included, takes the navigation-bar branch.
        when (caseIndex) {
            0 -> return NavFragment.runOnUiThread(
                owner as NavFragment<*, *>,
                argument as MenuItem,
            )
            1 -> return NavFragment.runOnUiThread(owner as NavFragment<*, *>, argument as Function0<*>)
            2 -> {
                val target = owner as NavigationMenuIconTarget
                val item = argument as MenuItem
                val fragment = target.fragment as NavFragment<*, *>
                val activity = fragment.activity
                // Posts nothing when the fragment has no activity or is detached, so no menu
                // change reaches a screen that is gone; the result is null either way.
                if (activity != null && fragment.isAdded) {
                    activity.runOnUiThread(MenuItemEnabler(2, item))
                }
                return null
            }
            else -> {
                val frg: NavFrg<*> = owner as WebViewNavFragment
                val action = argument as NavigationBarAction
                frg.handleNavigationAction(action)
                return Unit
            }
        }
    }
}
