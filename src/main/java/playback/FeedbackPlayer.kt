package playback

import android.os.Handler
import android.os.Looper
import feedback.CaptureFeedback

/** Plays a capture feedback; its tasks run on the main thread through mainHandler. */
class FeedbackPlayer(val feedback: CaptureFeedback) {
    fun emit() {
        feedback.sound?.play()
        feedback.vibration?.run()
    }

    fun stop() {
        feedback.sound?.stop()
    }

    companion object {
        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
