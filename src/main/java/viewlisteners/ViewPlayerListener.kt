package viewlisteners

import androidx.media3.common.Player
import com.prirero.player.view.PrireRoPlayerView

/**
 * Registered on the view's current player: keeps the mute button in step with the player's volume.
 */
class ViewPlayerListener(private val view: PrireRoPlayerView) : Player.Listener {
    override fun onVolumeChanged(volume: Float) {
        view.onMutedStateChanged(volume == 0f)
    }
}
