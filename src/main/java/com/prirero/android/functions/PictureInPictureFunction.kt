/*
 * Opens media from the parameters. A string "id" launches a live session activity. Otherwise a
 * "url" opens the player for media URLs or a custom tab for others. With neither, nothing happens,
 * and exceptions are logged.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.jnj.prirero.events.R
import com.prirero.android.ui.livestream.LiveSessionActivity
import com.prirero.android.ui.player.PlayerFragment
import app.network.interceptor.AppHelpers
import app.branding.CommonUtils
import app.branding.ComposeUtils
import timber.log.Timber

class PictureInPictureFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        try {
            val params = this.parameters
            // A non-string "url" makes this cast throw, which the outer catch logs; a non-string
            // "id" just becomes null.
            val url = params["url"] as String?
            val liveStreamId = params["id"] as? String
            // The id is checked first, so it wins when both are present.
            when {
                liveStreamId != null -> {
                    launchLiveSession(fragment, liveStreamId)
                }
                url != null -> {
                    try {
                        if (AppHelpers.isMediaUrl(url)) {
                            ComposeUtils.findNavController(fragment).navigate(R.id.to_fragment_player, PlayerFragment.playerArgs(url, null, false), null)
                        } else {
                            ComposeUtils.findNavController(fragment).navigate(R.id.to_custom_tab, CommonUtils.urlToBundle(url), null)
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun launchLiveSession(fragment: Fragment, liveStreamId: String) {
        val context = fragment.requireActivity()
        context.run {
            // Builds the intent with no nav doc, only the live stream id.
            fragment.requireActivity().startActivity(LiveSessionActivity.getIntent(this, null, liveStreamId))
        }
    }
}
