package homevideo

/**
 * Playback operations the fragment exposes. play loads the station, and resetPlayer halts
 * playback.
 */
interface VideoController {

    fun play()

    fun resetPlayer(reset: Boolean)
}
