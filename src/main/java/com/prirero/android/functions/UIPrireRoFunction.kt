/*
 * Base for functions that open a screen. addTopFragment hands the navigation to PrireRoActivity
 * through an intent when the activity is not resumed; otherwise it navigates in place. Before
 * navigating in place, it checks whether the page author, the nav doc's model_id, is among the
 * active event's blocked users. If so, it shows the blocked user screen instead. Exceptions on
 * either path are logged and not rethrown.
 */
package com.prirero.android.functions

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.services.AppContainer
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.WebViewNavDoc
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import androidx.navigation.fragment.NavHostFragment
import navigation.NavDirection
import timber.log.Timber

abstract class UIPrireRoFunction : PrireRoFunction() {

    /**
     * Navigates to directions. If the activity is not resumed, PrireRoActivity is restarted with
     * the action id and arguments instead.
     */
    open fun addTopFragment(fragment: Fragment, directions: NavDirection) {
        try {
            val isResumed = fragment.activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED)
            // A missing activity or lifecycle gives null here, which counts as not resumed.
            val isFragmentResumed = isResumed == true

            if (!isFragmentResumed) {
                val intent = Intent(fragment.context, PrireRoActivity::class.java)
                    .apply {
                        // Brings an existing PrireRoActivity forward instead of stacking a new one.
                        this.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        this.putExtra("NAV_DIRECTIONS_ID", directions.actionId)
                        this.putExtra("NAV_DIRECTIONS_BUNDLE", directions.arguments)
                    }
                // With no context, no intent is started and the navigation is dropped.
                fragment.context?.startActivity(intent)
            } else {
                val navDoc: WebViewNavDoc? = directions.arguments.getSerializable("nav_doc") as? WebViewNavDoc
                // An empty model_id is treated like a missing one, so the blocked-user lookup is
                // skipped.
                val authorId: String? = (navDoc?.pageParams?.get("model_id") as? String).let { it.takeIf { it?.isNotEmpty() == true } }
                // Navigation runs later in the app scope, outside the surrounding try/catch, so
                // this block catches its own errors.
                AppContainer.scope.launch {
                    try {
                    if (!authorId.isNullOrEmpty()) {
                        // Only the first emission is used; a flow that completes without emitting
                        // gives null, and the requested navigation goes ahead.
                        val blockedUsers = AppContainer.domainManagerProvider().getBlockedUsersFlow(AppContainer.domainManagerProvider().getActiveEvent().appEIDPID).firstOrNull()
                        if (blockedUsers?.contains(authorId) == true) {
                            val bundle = bundleOf("ARGS_AUTHOR_ID" to authorId)
                            NavHostFragment.findNavController(fragment).navigate(R.id.to_fragment_blocked_user, bundle, null)
                            // Returning here skips the requested navigation.
                            return@launch
                        }
                    }
                    NavHostFragment.findNavController(fragment).navigate(directions)
                    } catch (ex: Exception) {
                        Timber.e(ex)
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }
}
