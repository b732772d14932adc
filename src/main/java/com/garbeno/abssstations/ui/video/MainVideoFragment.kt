/*
 * Plays one video URL full screen inside a player view bound to this fragment. The URL and
 * autoplay flag come from the arguments set by newInstance, are overridden by saved state, and are
 * written back in onSaveInstanceState. playVideo prepares the player and attaches it to the view;
 * it runs from onStart on Nougat and above or from onResume below, and the player is released in
 * onStop or onPause to match, except across configuration changes. The on-screen controls route
 * through playerListener to stopPlayback and playVideo, and onDestroy releases the player again.
 */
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
import app.player.PlayerControlListener
import core.AppComponent
import app.ui.binding.VideoFragmentBinding
import util.FragmentUtils
import player.PlaybackListener
import player.VideoPlayer

/**
 * Screen playing the video stream given by the url argument.
 */
class MainVideoFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws NullPointerException
     * outside that window.
     */
    private var binding: VideoFragmentBinding? = null
    /**
     * Both are taken from the global component when the fragment object is constructed, before any
     * lifecycle callback.
     */
    private var player: VideoPlayer = AppComponent.instance.provideVideoPlayer()
    private var tracker: Tracker = AppComponent.instance.provideTracker()

    private var videoUrl: String? = null
    /**
     * Passed to prepare on each playVideo; stopPlayback clears it and the play button sets it
     * again.
     */
    private var autoPlay = true

    private fun requireBinding(): VideoFragmentBinding {
        return binding!!
    }

    private val playerListener: PlayerControlListener = object : PlayerControlListener {
        override fun onStopClick() {
            stopPlayback()
        }

        override fun onPlayClick() {
            // Stopping first, then setting autoPlay back to true after stopPlayback cleared it,
            // means the new prepare call receives true.
            stopPlayback()
            autoPlay = true
            playVideo()
        }

        override fun onFullscreenClick(fullScreen: Boolean) = Unit

        override fun onBackClick() {
            requireActivity().onBackPressed()
        }
    }

    private fun stopPlayback() {
        // Clearing autoPlay also affects a later playVideo from onStart or onResume and is written
        // to saved state.
        autoPlay = false
        player.stop()
        requireBinding().videoView.state = PlaybackState.IDLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = this.arguments
        if (arguments != null) {
            videoUrl = arguments.getString(KEY_VIDEO_URL)
            autoPlay = arguments.getBoolean(KEY_AUTO_PLAY)
        }
        autoPlay = true

        // Check if we have previously the state persisted
        if (savedInstanceState != null) {
            // Saved values take precedence over the argument values; a missing key keeps the value
            // set above.
            videoUrl = savedInstanceState.getString(KEY_VIDEO_URL, videoUrl)
            autoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY, autoPlay)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs regardless of the version branches in onStop and onPause.
        player.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The player is detached from the view before the binding is dropped, while requireBinding
        // can still return it.
        requireBinding().videoView.player = null
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save the values to restore the state
        outState.putString(KEY_VIDEO_URL, videoUrl)
        outState.putBoolean(KEY_AUTO_PLAY, autoPlay)
    }

    override fun onStart() {
        super.onStart()

        // Keep the screen on while the video is shown
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // From Nougat, playback starts in onStart and is released in onStop. Before Nougat it starts
        // in onResume and is released in onPause.
        if (AppUtils.isNougatOrAbove()) {
            playVideo()
        }
    }

    override fun onResume() {
        super.onResume()

        // Track screen view
        if (!FragmentUtils.isHidden(this)) {
            tracker.logScreen("VideoFull", MainVideoFragment::class.java.simpleName)
        }

        if (!AppUtils.isNougatOrAbove()) {
            playVideo()
        }
    }

    override fun onPause() {
        super.onPause()
        // Check if the activity is actually finishing instead of
        // for example a configuration change then do not pause playback
        if (!AppUtils.isNougatOrAbove() && !requireActivity().isChangingConfigurations) {
            player.release()
        }
    }

    override fun onStop() {
        super.onStop()
        // Undoes the keep-screen-on flag added in onStart.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (AppUtils.isNougatOrAbove()) {
            if (!requireActivity().isChangingConfigurations) {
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
        // If the layout has no such view, findViewById returns null and the call is skipped;
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        fullscreen?.visibility = View.INVISIBLE

        // Attaching the current player right away lets the view show it before playVideo has run.
        binding!!.videoView.player = player.currentPlayer()
        return requireBinding().root
    }

    private fun playVideo() {
        // Without a URL nothing is prepared and no listener is set.
        val videoUrl = videoUrl ?: return

        player.setPlaybackListener(object : PlaybackListener {
            override fun onStateChanged(error: Boolean, playbackState: PlaybackState) {
                // Every state change the player reports is copied onto the view's state.
                requireBinding().videoView.state = playbackState
            }
        })

        player.prepare(videoUrl, autoPlay)
        // The view is given whatever currentPlayer returns after prepare.
        requireBinding().videoView.player = player.currentPlayer()
    }

    companion object {
        private const val KEY_VIDEO_URL = "key_video_url"
        private const val KEY_AUTO_PLAY = "key_auto_play"

        /**
         * Builds the fragment with the URL and autoplay set to true in its arguments, which
         * onCreate reads.
         */
        fun newInstance(url: String): MainVideoFragment {
            return MainVideoFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_VIDEO_URL, url)
                    putBoolean(KEY_AUTO_PLAY, true)
                }
            }
        }
    }
}
