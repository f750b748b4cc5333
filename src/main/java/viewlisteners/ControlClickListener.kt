package viewlisteners

import android.view.View
import com.prirero.player.view.PrireRoPlayerView

/**
 * The shared click listener of the view's buttons; index 0 fullscreen, 1 subtitles, 2 mute (toggles
 * the controller's mute).
 */
class ControlClickListener(private val view: PrireRoPlayerView, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> view.listener?.onFullScreenButtonClick()
            1 -> view.listener?.onSubtitlesClick()
            2 -> view.controller?.let { it.setMuted(!it.isMuted()) }
        }
    }
}
