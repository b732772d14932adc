/*
 * Wraps one ExoPlayer that is built on first use, plays a single URL at a time and turns its
 * callbacks into PlaybackState reports for the listener. prepare reuses the existing player, and
 * release drops it. pause, stop and report do nothing while no player exists.
 */
package player

import android.content.Context
import com.garbeno.abssstations.manager.PlaybackState
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * Plays one video URL (progressive or HLS, chosen from the URL) with ExoPlayer and reports its
 * state to one PlaybackListener. The ExoPlayer is made by prepare, so prepare after release plays
 * again; release may be called more than once.
 */
class VideoPlayer(context: Context) {

    /**
     * Keeps the application context rather than the caller's.
     */
    private val context: Context = context.applicationContext
    private var exoPlayer: SimpleExoPlayer? = null
    /**
     * Holds a single listener; a later setPlaybackListener replaces the earlier one.
     */
    private var listener: PlaybackListener? = null

    /**
     * One shared object, so release removes the same instance that prepare added.
     */
    private val eventListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) = report()

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = report()

        override fun onPlayerError(error: ExoPlaybackException) {
            // Errors skip the state mapping and report UNKNOWN with the error flag set.
            listener?.onStateChanged(true, PlaybackState.UNKNOWN)
        }
    }

    fun setPlaybackListener(listener: PlaybackListener) {
        this.listener = listener
    }

    fun prepare(url: String, autoPlay: Boolean) {
        val player = exoPlayer ?: SimpleExoPlayer.Builder(context).build().also {
            it.addListener(eventListener)
            exoPlayer = it
        }
        // Replaces any previous item, so a second prepare switches the URL on the same player.
        player.setMediaItem(MediaItem.fromUri(url))
        player.playWhenReady = autoPlay
        player.prepare()
    }

    fun currentPlayer(): Player? = exoPlayer

    fun pause() {
        exoPlayer?.playWhenReady = false
    }

    fun stop() {
        exoPlayer?.stop()
    }

    fun release() {
        exoPlayer?.let {
            it.removeListener(eventListener)
            it.release()
        }
        exoPlayer = null
    }

    private fun report() {
        val player = exoPlayer ?: return
        // Buffering maps to LOADING. Ready maps to PLAYING only while playWhenReady holds, so a
        // ready but paused player reports IDLE. Idle and ended also report IDLE.
        val state = when (player.playbackState) {
            Player.STATE_BUFFERING -> PlaybackState.LOADING
            Player.STATE_READY -> if (player.playWhenReady) PlaybackState.PLAYING else PlaybackState.IDLE
            else -> PlaybackState.IDLE
        }
        listener?.onStateChanged(false, state)
    }
}
