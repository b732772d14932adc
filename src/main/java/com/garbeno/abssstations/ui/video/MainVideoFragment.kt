package com.garbeno.abssstations.ui.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import ar.unifetv.app.R
import com.garbeno.abssstations.analytics.Tracker
import com.garbeno.abssstations.manager.PlaybackState
import com.garbeno.abssstations.ui.BaseFragment
import com.garbeno.abssstations.utils.AppUtils
import controls.PlayerControlListener
import core.AppComponent
import app.ui.binding.VideoFragmentBinding
import util.FragmentUtils
import videoplayer.PlaybackListener
import videoplayer.VideoPlayer

/**
 * Screen playing the video stream given by the url argument.
 */
class MainVideoFragment : BaseFragment() {

    /**
     * Set only between view creation and view destruction.
     */
    private var binding: VideoFragmentBinding? = null
    private var player: VideoPlayer = AppComponent.instance.provideVideoPlayer()
    private var tracker: Tracker = AppComponent.instance.provideTracker()

    private var videoUrl: String? = null
    private var autoPlay = true

    private fun requireBinding(): VideoFragmentBinding {
        // Throws when called while no view exists.
        return binding!!
    }

    private val playerListener: PlayerControlListener = object : PlayerControlListener {
        override fun onStopClicked() {
            stopPlayback()
        }

        override fun onPlayClicked() {
            // Stopping first resets the view to IDLE. autoPlay is set again because the stop
            // cleared it.
            stopPlayback()
            autoPlay = true
            playVideo()
        }

        override fun onLiveChanged(isLive: Boolean) = Unit

        override fun onBackClicked() {
            o1().onBackPressed()
        }
    }

    private fun stopPlayback() {
        // Cleared so that a saved state restores as paused rather than playing.
        autoPlay = false
        player.stop()
        requireBinding().videoView.setState(PlaybackState.IDLE)
    }

    override fun p0(savedInstanceState: Bundle?) {
        super.p0(savedInstanceState)

        val arguments = p()
        if (arguments != null) {
            videoUrl = arguments.getString(KEY_VIDEO_URL)
            autoPlay = arguments.getBoolean(KEY_AUTO_PLAY)
        }
        autoPlay = true

        // Check if we have previously the state persisted
        if (savedInstanceState != null) {
            // Saved values take precedence; the earlier values are the defaults for missing keys.
            videoUrl = savedInstanceState.getString(KEY_VIDEO_URL, videoUrl)
            autoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY, autoPlay)
        }
    }

    override fun u0() {
        super.u0()

        player.release()
    }

    override fun w0() {
        super.w0()

        // The player is detached from the view before the binding is dropped.
        requireBinding().videoView.player = null
        binding = null
    }

    override fun L0(outState: Bundle) {
        super.L0(outState)

        // Save the values to restore the state
        outState.putString(KEY_VIDEO_URL, videoUrl)
        outState.putBoolean(KEY_AUTO_PLAY, autoPlay)
    }

    override fun M0() {
        super.M0()

        // Keep the screen on while the video is shown
        o1().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // From Nougat, playback starts in M0 and is released in N0. Before Nougat it starts in K0
        // and is released in F0.
        if (AppUtils.isNougatOrAbove()) {
            playVideo()
        }
    }

    override fun K0() {
        super.K0()

        // Track screen view
        if (!FragmentUtils.isTrackingDisabled(this)) {
            tracker.logScreen("VideoFull", MainVideoFragment::class.java.simpleName)
        }

        if (!AppUtils.isNougatOrAbove()) {
            playVideo()
        }
    }

    override fun F0() {
        super.F0()
        // Check if the activity is actually finishing instead of
        // for example a configuration change then do not pause playback
        if (!AppUtils.isNougatOrAbove() && !o1().isChangingConfigurations) {
            player.release()
        }
    }

    override fun N0() {
        super.N0()
        o1().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (AppUtils.isNougatOrAbove()) {
            // Skipped during configuration changes so the player survives rotation.
            if (!o1().isChangingConfigurations) {
                player.release()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VideoFragmentBinding.inflate(inflater, container, false)
        binding!!.setListener(playerListener)

        // Hide the fullscreen button, the screen is already fullscreen
        val fullscreen = binding!!.videoView.findViewById<View?>(R.id.exo_fullscreen)
        // The lookup is nullable. A layout without this button is left as is.
        fullscreen?.visibility = View.INVISIBLE

        binding!!.videoView.player = player.currentPlayer()
        return requireBinding().root
    }

    private fun playVideo() {
        // Nothing plays without a url.
        val videoUrl = videoUrl ?: return

        // Each call replaces the listener, which pushes every playback state to the view.
        player.setPlaybackListener(object : PlaybackListener {
            override fun onStateChanged(success: Boolean, playbackState: PlaybackState) {
                requireBinding().videoView.setState(playbackState)
            }
        })

        // autoPlay decides whether the prepared stream starts at once.
        player.prepare(videoUrl, autoPlay)
        requireBinding().videoView.player = player.currentPlayer()
    }

    companion object {
        private const val KEY_VIDEO_URL = "key_video_url"
        private const val KEY_AUTO_PLAY = "key_auto_play"

        fun newInstance(url: String): MainVideoFragment {
            return MainVideoFragment().apply {
                x1(Bundle().apply {
                    putString(KEY_VIDEO_URL, url)
                    // A new instance always asks for autoplay.
                    putBoolean(KEY_AUTO_PLAY, true)
                })
            }
        }
    }
}
