/*
 * Shows the current station's video stream in a data-bound layout, colored and imaged from the
 * station observed in the shared activity view model. Each station change restyles the view and
 * calls play(), which loads the stream URL into the video player and routes its state callbacks to
 * the player view. The autoPlay flag comes from arguments or saved state and is forced off when a
 * cast session is connected before being passed to the player. Lifecycle callbacks pause the
 * player in onPause or onStop depending on platform version, keep the screen on while started, and
 * release the player when the view is destroyed outside a configuration change.
 */
package homevideo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import com.garbeno.abssstations.analytics.Tracker
import com.garbeno.abssstations.manager.PlaybackState
import com.garbeno.abssstations.domain.Radio
import com.garbeno.abssstations.ui.BaseFragment
import com.garbeno.abssstations.ui.main.MainSideMenuActivity
import com.garbeno.abssstations.ui.main.MainViewModel
import com.garbeno.abssstations.utils.AppUtils
import com.garbeno.abssstations.utils.Logger
import com.garbeno.abssstations.utils.PreferenceHelper
import player.PlayerController
import app.player.PlayerControlListener
import app.ui.binding.HomeWithVideoFragmentBinding
import core.AppComponent
import extensions.hasPlayerControls
import extensions.isFirstLaunch
import extensions.requireApp
import app.links.DownloadableImage
import player.PlaybackListener
import player.VideoPlayer

class HomeVideoFragment : BaseFragment(), VideoController {

    companion object {
        /**
         * Key under which onSaveInstanceState stores the current stream URL.
         */
        private const val KEY_VIDEO_URL = "key_video_url"
        private const val KEY_AUTO_PLAY = "key_auto_play"

        @JvmStatic
        fun newInstance(autoPlay: Boolean): HomeVideoFragment {
            val fragment = HomeVideoFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(KEY_AUTO_PLAY, autoPlay)
            }
            return fragment
        }

    }

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks that may outlive the view
     * use binding?. rather than requireBinding.
     */
    private var binding: HomeWithVideoFragmentBinding? = null

    /**
     * Throws if used outside the view's lifetime.
     */
    private val requireBinding get() = binding!!

    private val viewModel by activityViewModels<MainViewModel>()

    private val placeholderImage: Int get() = viewModel.settings.placeholderImage

    private var videoUrl: String? = null

    private var player: VideoPlayer = AppComponent.provideVideoPlayer()

    private val settings: PreferenceHelper by lazy {
        requireApp().preferences
    }

    private val playerController: PlayerController by lazy {
        requireApp().playerController
    }

    private var autoPlay: Boolean = true

    private val tracker: Tracker = AppComponent.provideTracker()

    /**
     * False when the host is not a MainSideMenuActivity or the fragment is detached.
     */
    private fun isCastConnected(): Boolean {
        return (activity as? MainSideMenuActivity)?.isCastConnected ?: false
    }

    private fun startRemoteSession(autoPlay: Boolean) {
        val activity = activity as? MainSideMenuActivity ?: return
        activity.startRemoteSession(autoPlay)
    }

    /**
     * Pauses the player, whereas resetPlayback() calls stop(); both clear autoPlay and mark the
     * view IDLE.
     */
    override fun resetPlayer(reset: Boolean) {
        autoPlay = false
        requireBinding.videoPlayer.state = PlaybackState.IDLE
        player.pause()
    }

    /**
     * Station colors are parsed with the settings colors passed as the second argument; with no
     * wallpaperUrl the image has a null URL and only the placeholder.
     */
    private fun onDataChanged(radio: Radio) {
        requireBinding.setBackgroundColor(
            AppUtils.parseColor(radio.firstColor, viewModel.settings.primaryColor)
        )
        requireBinding.setImageBackgroundColor(
            AppUtils.parseColor(radio.secondColor, viewModel.settings.secondaryColor)
        )
        requireBinding.setImage(
            DownloadableImage(radio.wallpaperUrl?.let { DownloadableImage.getThumbnailUrl(it) }, placeholderImage)
        )
        // Applies the bindings immediately, before play() runs, rather than at the next frame.
        requireBinding.executePendingBindings()
        if (isCastConnected()) {
            autoPlay = false
        }
        play()
    }

    private fun onFullScreenClick(view: View) {
        settings.enterFullScreen()
    }

    /**
     * Used before a fresh local play or a remote session so the old stream is stopped first.
     */
    fun resetPlayback() {
        autoPlay = false
        requireBinding.videoPlayer.state = PlaybackState.IDLE
        player.stop()
    }

    /**
     * Returns without loading when getStreamUrl() is null. autoPlay is recomputed here on every
     * call: true unless isCastConnected(). This overwrites any earlier value.
     */
    override fun play() {
        // Kept so onSaveInstanceState can write it; it also becomes null when no stream is
        // available.
        videoUrl = viewModel.getStreamUrl()
        val url = videoUrl ?: return
        // Replaced on every call, so only the latest listener drives the view's state. A player
        // left running through a rotation may report after the view is gone; that is ignored.
        player.setPlaybackListener(object : PlaybackListener {
            override fun onStateChanged(error: Boolean, state: PlaybackState) {
                binding?.videoPlayer?.state = state
            }
        })
        autoPlay = true
        if (isCastConnected()) {
            autoPlay = false
        }
        player.prepare(url, autoPlay)
        // Reattaches the view to whatever instance currentPlayer() returns after prepare.
        requireBinding.videoPlayer.player = player.currentPlayer()
    }

    /**
     * Arguments supply the initial autoPlay; on recreation the saved value wins, falling back to
     * the argument value when the key is missing. The back callback is registered on the activity,
     * not the view, and is removed in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            autoPlay = it.getBoolean(KEY_AUTO_PLAY)
        }
        if (savedInstanceState != null) {
            autoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY, autoPlay)
        }
        requireActivity().onBackPressedDispatcher.addCallback(backCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        binding = HomeWithVideoFragmentBinding.inflate(inflater, container, false)
        requireBinding.setBackgroundColor(
            viewModel.settings.primaryColor
        )
        requireBinding.setImageBackgroundColor(viewModel.settings.secondaryColor)
        // Shows only the placeholder until the first station arrives through the observer.
        requireBinding.setImage(DownloadableImage(null, placeholderImage))
        requireBinding.setListener(object : PlayerControlListener {
            override fun onBackClick() {
                settings.exitFullScreen(false)
            }

            // start true enters full screen; false calls exitFullScreen(false).
            override fun onFullscreenClick(start: Boolean) {
                if (start) {
                    settings.enterFullScreen()
                } else
                    settings.exitFullScreen(start)
            }

            // Local playback is stopped first; with a cast session the remote session starts with
            // autoPlay true and local autoPlay stays false, otherwise play() reloads the stream.
            override fun onPlayClick() {
                resetPlayback()
                if (isCastConnected()) {
                    startRemoteSession(true)
                    autoPlay = false
                } else {
                    autoPlay = true
                    play()
                }
            }

            override fun onStopClick() {
                resetPlayback()
            }
        })
        // Tied to the view lifecycle, so station updates stop after onDestroyView; each update
        // restyles the view and restarts playback.
        viewModel.currentRadio.observe(viewLifecycleOwner) {
            onDataChanged(it)
        }
        // Attaches the player before any station arrives, so the view shows the player from the
        // start.
        requireBinding.videoPlayer.player = player.currentPlayer()
        // Nullable in the binding, so this view exists only in some layout variants.
        requireBinding.clickToFullScreen?.setOnClickListener {
            onFullScreenClick(it)
        }
        return requireBinding.root
    }

    /**
     * Its enabled flag is set in onResume from hasPlayerControls; while enabled it takes every
     * back press, even when handleOnBackPressed does nothing.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (requireApp().hasPlayerControls()) {
                settings.exitFullScreen(false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        settings.pause()
        if (context?.hasPlayerControls() == true) {
            playerController.pause()
        }
        // Without multi-window support the player is paused here, otherwise in onStop
        if (!AppUtils.isNougatOrAbove() && !requireActivity().isChangingConfigurations) {
            player.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        settings.resume()
        // The screen is logged on every resume except during the first launch.
        if (!isFirstLaunch) {
            tracker.logScreen("HomeVideo", HomeVideoFragment::class.java.simpleName)
        }
        if (context?.hasPlayerControls() == true) {
            playerController.resume()
            backCallback.isEnabled = true
        } else {
            backCallback.isEnabled = false
        }
    }

    /**
     * Removes the activity-scoped callback registered in onCreate so the activity's dispatcher
     * drops it.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.debug("MyTest", "Home on destroy")
        backCallback.isEnabled = false
        backCallback.remove()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both values are saved, but onCreate reads back only autoPlay.
        outState.putString(KEY_VIDEO_URL, videoUrl)
        outState.putBoolean(KEY_AUTO_PLAY, autoPlay)
    }

    override fun onStart() {
        super.onStart()
        // The screen stays on only between onStart and onStop.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // On Nougat and above the player keeps running while paused but still visible, and pauses
        // only here; configuration changes are skipped so playback continues through rotation.
        if (AppUtils.isNougatOrAbove() && !requireActivity().isChangingConfigurations) {
            player.pause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released only when the view goes away outside a configuration change; during rotation
        // the player is left running.
        if (!requireActivity().isChangingConfigurations) {
            player.release()
        }
        // Detaches the player and listener before dropping the binding; later state callbacks then
        // find binding null and are ignored.
        requireBinding.videoPlayer.player = null
        binding?.setListener(null)
        binding = null
    }
}
