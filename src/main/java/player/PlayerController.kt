package player

import android.app.Activity
import android.content.Context
import android.media.AudioManager

/**
 * Audio side of a screen that plays video: start and resume take audio focus for streamType with
 * durationHint, so the live audio service gives way, and stop and pause give it back; from start to
 * stop the activity's volume keys drive streamType. Callers pass AudioManager.STREAM_MUSIC and
 * AudioManager.AUDIOFOCUS_GAIN_TRANSIENT.
 */
class PlayerController(
    private val activity: Activity,
    private val streamType: Int,
    private val durationHint: Int
) : AudioManager.OnAudioFocusChangeListener {

    private val audioManager =
        activity.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var focused = false

    fun start() {
        activity.volumeControlStream = streamType
        requestFocus()
    }

    fun stop() {
        abandonFocus()
        activity.volumeControlStream = AudioManager.USE_DEFAULT_STREAM_TYPE
    }

    fun pause() = abandonFocus()

    fun resume() = requestFocus()

    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) focused = false
    }

    @Suppress("DEPRECATION")
    private fun requestFocus() {
        if (!focused) {
            focused = audioManager.requestAudioFocus(this, streamType, durationHint) ==
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
    }

    @Suppress("DEPRECATION")
    private fun abandonFocus() {
        if (focused) {
            audioManager.abandonAudioFocus(this)
            focused = false
        }
    }
}
