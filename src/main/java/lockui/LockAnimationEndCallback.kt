package lockui

/** What runs when a lock-screen animation ends. */
fun interface LockAnimationEndCallback {
    fun onAnimationEnd()
}
