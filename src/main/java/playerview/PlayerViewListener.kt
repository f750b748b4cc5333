package playerview

/**
 * What a PrireRoPlayerView tells its owner: the controls were shown or hidden, or the fullscreen or
 * subtitles button was clicked.
 */
interface PlayerViewListener {
    fun onControlsVisibilityChange(visible: Boolean)

    fun onFullScreenButtonClick()

    fun onSubtitlesClick()
}
