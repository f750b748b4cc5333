package playback

/** A player task posted to the main thread: action 0 stops the player, any other emits its feedback. */
class PlayerTask(val player: FeedbackPlayer, val action: Int) : Runnable {
    override fun run() = if (action == 0) player.stop() else player.emit()
}
