/*
 * Forwards the native feedback hooks to the feedback player's handler. Each hook posts a
 * FeedbackRunnable: emit posts code 1, freeing resources posts 0 and loading resources posts 2.
 */
package app.barcode

import app.feedback.FeedbackPlayer
import app.feedback.FeedbackRunnable
import app.model.SourceHolder
import com.belritra.datacapture.core.internal.sdk.capture.NativeFeedback

internal class FeedbackAdapter(
    private val feedbackSource: SourceHolder,
) : NativeFeedback() {

    override fun emit() {
        // The player is read from the source on every call, so a replaced source takes effect on
        // the next hook.
        val player = feedbackSource.source.player
        FeedbackPlayer.handler.post(FeedbackRunnable(player, 1))
    }

    override fun onFreeResources() {
        val player = feedbackSource.source.player
        FeedbackPlayer.handler.post(FeedbackRunnable(player, 0))
    }

    override fun onLoadResources() {
        val licenseInfo = feedbackSource.source
        val player = licenseInfo.player
        FeedbackPlayer.handler.post(FeedbackRunnable(player, 2))
    }
}
