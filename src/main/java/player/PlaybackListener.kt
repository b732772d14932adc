package player

import com.garbeno.abssstations.manager.PlaybackState

/**
 * Receives VideoPlayer's state; error is true when the player failed (state is then UNKNOWN).
 */
interface PlaybackListener {

    fun onStateChanged(error: Boolean, state: PlaybackState)
}
