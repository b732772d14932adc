package app.player

/**
 * Clicks of the controls drawn by VideoPlayerView: play, stop, the full-screen toggle (with its new
 * state) and the landscape back button.
 */
interface PlayerControlListener {

    fun onPlayClick()

    fun onStopClick()

    fun onFullscreenClick(fullScreen: Boolean)

    fun onBackClick()
}
