package homevideo

/**
 * Playback operations the fragment exposes. play loads the station, and resetPlayer halts
 * playback. setCasting(true) halts local playback while a cast session plays the station.
 */
interface VideoController {

    fun play()

    fun resetPlayer(reset: Boolean)

    fun setCasting(isCasting: Boolean) {
        if (isCasting) resetPlayer(false)
    }
}
