/*
 * Wraps an ExoPlayer PlayerView together with play, stop, fullscreen and landscape back controls,
 * all inflated from one layout. Construction inflates the layout and looks up the child views. It
 * also presets the fullscreen button's selected flag and the back button's visibility from the
 * current orientation. Assigning listener wires button taps to it, and assigning state shows or
 * hides the progress bar, live indicator and play/stop buttons. The player property passes
 * straight through to the inner PlayerView.
 */
package com.garbeno.abssstations.ui.video.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import ar.unifetv.app.R
import com.garbeno.abssstations.manager.PlaybackState
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import app.player.PlayerControlListener
import utils.hide
import utils.isLandscape
import utils.show
import utils.showOrHide

class VideoPlayerView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    // --- UI Components ---
    private var playerView: PlayerView? = null
    private var landscapeBackButton: ImageView? = null
    private var fullscreenButton: ImageButton? = null
    private var liveIndicator: TextView? = null
    private var playButton: ImageButton? = null
    private var stopButton: ImageButton? = null
    private var progressBar: ProgressBar? = null

    // --- State & Listener ---
    var listener: PlayerControlListener? = null
        set(value) {
            field = value
            // Click handlers are attached only here, so the buttons do nothing until listener is
            // assigned; the lambdas read listener at tap time.
            setupClickListeners() // Re-bind clicks whenever the listener changes
        }

    var state: PlaybackState = PlaybackState.IDLE
        set(value) {
            field = value
            // Every assignment re-applies visibility, even when the new state equals the old one.
            updateControlsForState()
        }

    // --- ExoPlayer Control ---

    /**
     * The player shown by the internal PlayerView.
     */
    var player: Player?
        get() = playerView?.player
        set(value) {
            // If the PlayerView lookup found nothing, the assignment is dropped and player reads
            // back null.
            playerView?.player = value
        }

    init {
        init(attrs, 0)
    }

    // --- Private Methods ---

    private fun init(attrs: AttributeSet, defStyle: Int) {
        LayoutInflater.from(context).inflate(R.layout.video_player_view, this, true)
        bindViews()
        // The back button starts visible only in landscape.
        landscapeBackButton?.showOrHide(context?.let { isLandscape(it) } ?: false)
    }

    private fun bindViews() {
        playerView = findViewById(R.id.playerView)
        landscapeBackButton = findViewById(R.id.landscapeBackButton)
        fullscreenButton = findViewById(R.id.exo_fullscreen)
        liveIndicator = findViewById(R.id.live_indicator)
        playButton = findViewById(R.id.play)
        stopButton = findViewById(R.id.stop)
        progressBar = findViewById(R.id.progressBar)

        // Runs after the lookups so fullscreenButton is set; a view built in landscape starts with
        // the button already selected.
        syncFullscreenButton()
    }

    private fun setupClickListeners() {
        playButton?.setOnClickListener { listener?.onPlayClick() }
        stopButton?.setOnClickListener { listener?.onStopClick() }
        fullscreenButton?.setOnClickListener {
            // The flag is flipped before the callback, so an unselected button reports true to
            // onFullscreenClick.
            it.isSelected = !it.isSelected
            listener?.onFullscreenClick(it.isSelected)
        }
        landscapeBackButton?.setOnClickListener { listener?.onBackClick() }
    }

    private fun syncFullscreenButton() {
        val isLandscape = context.resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE
        fullscreenButton?.isSelected = isLandscape
    }

    private fun updateControlsForState() {
        // States other than the four listed leave every control as it was.
        when (state) {
            PlaybackState.IDLE,
            PlaybackState.UNKNOWN -> {
                progressBar?.hide()
                liveIndicator?.hide()
                stopButton?.hide()
                playButton?.show()
            }
            PlaybackState.LOADING -> {
                progressBar?.show()
                liveIndicator?.hide()
                stopButton?.hide()
                playButton?.hide()
            }
            PlaybackState.PLAYING -> {
                // Hides the controller overlay once playback starts.
                playerView?.hideController()
                progressBar?.hide()
                liveIndicator?.show()
                playButton?.hide()
                stopButton?.show()
            }
            else -> { }
        }
    }
}
