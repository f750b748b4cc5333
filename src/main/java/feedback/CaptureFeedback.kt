package feedback

import android.media.Ringtone
import playback.FeedbackPlayer

/** What a scan gives back: a sound and a vibration, either of them may be absent; its player plays them. */
class CaptureFeedback(val sound: Ringtone?, val vibration: Runnable?) {
    val player = FeedbackPlayer(this)
}
