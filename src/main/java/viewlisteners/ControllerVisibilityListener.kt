package viewlisteners

import android.view.View
import androidx.media3.ui.PlayerView
import com.prirero.player.view.PrireRoPlayerView

/**
 * Passes the wrapped player view's controls visibility on to the view's listener.
 */
class ControllerVisibilityListener(private val view: PrireRoPlayerView) : PlayerView.ControllerVisibilityListener {
    override fun onVisibilityChanged(visibility: Int) {
        view.listener?.onControlsVisibilityChange(visibility == View.VISIBLE)
    }
}
