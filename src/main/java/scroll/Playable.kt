package scroll

/** A list item holding a video that the auto-player starts when it is on screen and stops when not. */
interface Playable {
    fun start()

    fun stop()

    fun isStopped(): Boolean

    /** Whether the item can play now: it has a video and enough of it is visible. */
    fun isPlayable(): Boolean
}
