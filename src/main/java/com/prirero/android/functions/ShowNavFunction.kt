/*
 * Pops the back stack to the home fragment, keeping it on the stack. It first picks a nav id,
 * preferring "nav_id" when non-empty over "_id"; errors are logged.
 */
package com.prirero.android.functions

import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.jnj.prirero.events.R
import androidx.navigation.fragment.findNavController
import timber.log.Timber

class ShowNavFunction : UIPrireRoFunction() {

    override fun execute(fragment: Fragment) {

        try {
            val params = parameters
            val navDocId = when {
                // A non-String "nav_id" fails this cast and throws; the catch logs it, so the pop
                // does not happen.
                !TextUtils.isEmpty(params["nav_id"] as String?) -> {
                    params["nav_id"]
                }

                else -> {
                    params["_id"]
                }
            } as String?

            fragment.findNavController().popBackStack(R.id.fragment_home, false)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
