/*
 * Plays a live video stream in an embedded player, keeps the shared playback manager's state in
 * step with it and reports watch progress to the tracker. Content info comes from the repository's
 * cached result, and fetchContentInfo turns a success into a player source via loadSource and
 * starts playback. It runs from onResume, for local playback only, or from play(). Four player
 * event listeners, added in onCreateView and removed in onDestroyView, turn load, error, playing
 * and pause events into tracker calls and manager states. The inFullScreen flag, set by the
 * full-screen listener, keeps pause and stop events from ending the watch while the player
 * switches to or from full screen.
 */
package app.draneren.viewmodel

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import app.links.DownloadableImage
import app.playback.PlaybackManager
import app.ui.binding.FragmentHomeDranerenBinding
import com.garbeno.abssstations.VideoWatchTracker
import com.garbeno.abssstations.analytics.Tracker
import com.garbeno.abssstations.data.remote.draneren.ContentInfo
import com.garbeno.abssstations.data.remote.draneren.TextTrack
import com.garbeno.abssstations.manager.PlaybackSource
import com.garbeno.abssstations.manager.PlaybackState
import com.garbeno.abssstations.ui.BaseFragment
import com.garbeno.abssstations.ui.main.MainViewModel
import com.garbeno.abssstations.utils.AppUtils
import com.garbeno.abssstations.utils.Logger
import utils.hide
import utils.show
import com.theoplayer.android.api.THEOplayerView
import com.theoplayer.android.api.event.EventListener
import com.theoplayer.android.api.event.player.ErrorEvent
import com.theoplayer.android.api.event.player.LoadStartEvent
import com.theoplayer.android.api.event.player.PauseEvent
import com.theoplayer.android.api.event.player.PlayerEventTypes
import com.theoplayer.android.api.event.player.PlayingEvent
import com.theoplayer.android.api.fullscreen.FullScreenChangeListener
import com.theoplayer.android.api.fullscreen.FullScreenManager
import com.theoplayer.android.api.player.track.texttrack.TextTrackKind
import com.theoplayer.android.api.source.SourceDescription.Builder.sourceDescription
import com.theoplayer.android.api.source.TextTrackDescription
import com.theoplayer.android.api.source.metadata.ChromecastMetadataDescription.Builder.chromecastMetadata
import com.theoplayer.android.api.source.metadata.ChromecastMetadataType
import core.AppComponent
import homevideo.VideoController

class HomeDranerenVideoFragment : BaseFragment(), VideoController {

    private lateinit var binding: FragmentHomeDranerenBinding
    /**
     * PlaybackManager is used as a value, so this resolves to a single object whose station,
     * source, streamUrl and state are read and written across this fragment.
     */
    private val manager: PlaybackManager by lazy { PlaybackManager }
    private val mainViewModel: MainViewModel by activityViewModels()
    private val dranerenRepository = DranerenViewModel
    private var fullScreenManager: FullScreenManager? = null
    /**
     * True between the full-screen enter and exit callbacks; pauseListener and onStop skip ending
     * the watch while it is set, and onStop clears it afterwards.
     */
    private var inFullScreen = false

    /**
     * Starts from the arguments, is overridden by saved state and is written back in
     * onSaveInstanceState.
     */
    private var autoPlay = true
    /**
     * Bound to the main looper, so the delayed play retry from onResume runs on the UI thread;
     * onDestroyView clears its queue.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val videoWatchTracker: VideoWatchTracker = AppComponent.videoWatchTracker
    private val tracker: Tracker = AppComponent.provideTracker()

    /**
     * Reading this before onCreateView assigns the lateinit binding throws.
     */
    private val playerView: THEOplayerView
        get() = binding.theoPlayerView

    private val placeholderImage get() = mainViewModel.settings.placeholderImage

    override fun getLogTag(): String = "HomeDraneren"

    /**
     * textTracks must be non-null or the !! throws. The array keeps one slot per track in the same
     * order, and a slot stays null when its track has no src, so three tracks where the second
     * lacks a src give [desc, null, desc].
     */
    private fun loadSource(contentInfo: ContentInfo) {
        val textTracks = contentInfo.textTracks!!
        val tracks: Array<TextTrackDescription?> = arrayOfNulls(textTracks.size)

        for (i in 0 until textTracks.size) {
            val track: TextTrack = textTracks[i]
            track.src?.let {
                tracks[i] = TextTrackDescription(
                    it, false,
                    TextTrackKind.SUBTITLES, track.language, track.name,
                )
            }
        }

        val builder = sourceDescription(contentInfo.m3u8Link)
            .textTracks(*tracks)
        contentInfo.posterLink?.let { builder.poster(it) }
        if (contentInfo.adUrl != null) {
            builder.ads(contentInfo.adUrl)
        }
        // Cast metadata is attached only when a station is selected, built from its two image URLs
        // and name and labelled as live.
        manager.station?.let { station ->
            val metadata = chromecastMetadata()
                .images(station.getThumbnailUrl(), station.getPortraitUrl())
                .title(station.name)
                .subtitle("Live")
                .type(ChromecastMetadataType.GENERIC)
                .build()
            builder.metadata(metadata)
        }

        // The tracker gets the manifest URL here; loadStartListener and playingListener later
        // overwrite it with the player's own src.
        videoWatchTracker.setUrl(contentInfo.m3u8Link)
        playerView.player.source = builder.build()
        playerView.player.isAutoplay = true
    }

    /**
     * Sets the content id even when no result exists, then reads only the current cached value;
     * when that is null nothing is loaded or played.
     */
    private fun fetchContentInfo() {
        videoWatchTracker.setContentId(dranerenRepository.contentIdString)
        val response = dranerenRepository.contentInfo.value
        response?.let { result ->
            result.onSuccess { info ->
                Logger.debug("MyTest", "Draneren on Success. Content info loaded: ${info.m3u8Link}")
                loadSource(info)
                // Full screen is coupled to device orientation only once a source is loaded;
                // resetPlayer turns this off again.
                playerView.settings.setFullScreenOrientationCoupled(true)
                playerView.player.play()
            }.onFailure {
                Logger.error("MyTest", "Draneren on Failure", it.message)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        playerView.onPause()
        Logger.debug("MyTest", "OnPause")
    }

    override fun onResume() {
        super.onResume()
        tracker.logScreen("HomeDraneren", HomeDranerenVideoFragment::class.java.simpleName)

        // Content is loaded and started only for local playback; for any other source the player
        // is left as it is.
        if (manager.source == PlaybackSource.LOCAL) {
            binding.playerBlockerPlaceholder.show()
            fetchContentInfo()
            playerView.onResume()
            // Try to start playback again a few seconds after resuming
            handler.postDelayed({
                // Runs 5000 ms after resume; any exception from the player is logged and dropped,
                // and onDestroyView removes the task if the view goes first.
                try {
                    playerView.player.play()
                } catch (e: Exception) {
                    Log.e(getLogTag(), "OnResume scheduled task error", e)
                }
            }, 5000)
        }
        Logger.debug("MyTest", "OnResume")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_AUTO_PLAY, autoPlay)
    }

    override fun onStart() {
        super.onStart()
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        Logger.debug("MyTest", "onStop")
        // A stop caused by the full-screen switch does not end the watch, and the flag is then
        // cleared so the next stop does. The argument is false only for remote playback.
        if (!inFullScreen) {
            videoWatchTracker.onStop(manager.source != PlaybackSource.REMOTE)
        }
        inFullScreen = false
    }

    /**
     * Ends the watch, uncouples orientation, pauses and leaves full screen. The placeholder is
     * hidden only when a station switch is pending; otherwise it stays as it was.
     */
    override fun resetPlayer(isStationSwitchPending: Boolean) {
        videoWatchTracker.onStop()
        playerView.settings.setFullScreenOrientationCoupled(false)
        playerView.player.pause()
        if (playerView.fullScreenManager.isFullScreen) {
            playerView.fullScreenManager.exitFullScreen()
        }
        if (isStationSwitchPending) {
            binding.playerBlockerPlaceholder.hide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            autoPlay = it.getBoolean(KEY_AUTO_PLAY)
        }
        // Saved state wins over the arguments when present, falling back to the arguments value if
        // the key is missing.
        savedInstanceState?.let {
            autoPlay = it.getBoolean(KEY_AUTO_PLAY, autoPlay)
        }
    }

    /**
     * Same loading path as onResume but without the source check or the delayed retry; play() is
     * called even when no cached result was found.
     */
    override fun play() {
        playerView.settings.setFullScreenOrientationCoupled(true)
        binding.playerBlockerPlaceholder.show()
        fetchContentInfo()
        playerView.player.play()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeDranerenBinding.inflate(inflater, container, false).apply {
            setBackgroundColor(mainViewModel.settings.primaryColor)
            setImageBackgroundColor(mainViewModel.settings.secondaryColor)
            setImage(DownloadableImage(null, placeholderImage))
        }
        // Station colours replace the settings colours. parseColor falls back to the
        // settings colour, so a missing or bad station value keeps the default.
        manager.station?.let { station ->
            binding.setBackgroundColor(AppUtils.parseColor(station.firstColor, mainViewModel.settings.primaryColor))
            binding.setImageBackgroundColor(AppUtils.parseColor(station.secondColor, mainViewModel.settings.secondaryColor))
            binding.setImage(DownloadableImage(
                station.wallpaperUrl?.let { DownloadableImage.getThumbnailUrl(it) },
                placeholderImage
            ))
            // Applies the station values to the views now rather than on the next binding pass.
            binding.executePendingBindings()
        }
        binding.clickToFullScreen.setOnClickListener(null)

        // Swallow taps on the placeholder
        binding.playerBlockerPlaceholder.setOnClickListener {}
        binding.clickToFullScreen.setOnClickListener {
            playerView.fullScreenManager.requestFullScreen()
        }

        // These are the same field instances removed in onDestroyView; inline lambdas could not be
        // removed later.
        playerView.player.addEventListener(PlayerEventTypes.LOADSTART, loadStartListener)
        playerView.player.addEventListener(PlayerEventTypes.ERROR, errorListener)
        playerView.player.addEventListener(PlayerEventTypes.PLAYING, playingListener)
        playerView.player.addEventListener(PlayerEventTypes.PAUSE, pauseListener)


        // Kept in a field so onDestroy can check isFullScreenToggleInProgress.
        fullScreenManager = binding.theoPlayerView.fullScreenManager
        fullScreenManager?.addFullScreenChangeListener(object : FullScreenChangeListener {
            override fun onEnterFullScreen() {
                Log.i("MyTest", "Event: FULL_SCREEN_ENTERED")
                inFullScreen = true
            }

            override fun onExitFullScreen() {
                Log.i("MyTest", "Event: FULL_SCREEN_EXITED")
                inFullScreen = false
            }
        })

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug("MyTest", "onDestroy")
        playerView.removeCallbacks { }
        playerView.onDestroy()
        // The watch is stopped unless a full-screen toggle is in progress; a null manager counts
        // as not in progress.
        if (fullScreenManager?.isFullScreenToggleInProgress != true) {
            videoWatchTracker.stopWatching()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug("MyTest", "onDestroyView")
        // Drops the pending play retry posted by onResume.
        handler.removeCallbacksAndMessages(null)
        playerView.player.removeEventListener(PlayerEventTypes.LOADSTART, loadStartListener)
        playerView.player.removeEventListener(PlayerEventTypes.ERROR, errorListener)
        playerView.player.removeEventListener(PlayerEventTypes.PLAYING, playingListener)
        playerView.player.removeEventListener(PlayerEventTypes.PAUSE, pauseListener)
    }

    /**
     * Records the player's actual src on the manager and tracker and marks playback as loading.
     */
    private val loadStartListener = EventListener<LoadStartEvent> {
        val url = playerView.player.src
        Logger.debug("MyTest", "LOADSTART Event listener: $it")
        manager.streamUrl = url
        videoWatchTracker.setUrl(url)
        videoWatchTracker.onLoading()
        manager.setPlaybackState(PlaybackState.LOADING)
    }

    /**
     * An error finishes the watch and returns the manager to idle; streamUrl is left unchanged.
     */
    private val errorListener = EventListener<ErrorEvent> {
        val url = playerView.player.src
        Logger.debug("MyTest", "ERROR Event listener: $it")
        videoWatchTracker.setUrl(url)
        videoWatchTracker.onWatchFinished()
        manager.setPlaybackState(PlaybackState.IDLE)
    }

    private val playingListener = EventListener<PlayingEvent> {
        val url = playerView.player.src
        Logger.debug("MyTest", "PLAYING Event listener: $it, url: $url")
        manager.streamUrl = url
        videoWatchTracker.setUrl(url)
        videoWatchTracker.onPlay()
        manager.setPlaybackState(PlaybackState.PLAYING)
    }

    /**
     * Pauses during full screen are ignored, so the watch and the playing state survive the
     * switch.
     */
    private val pauseListener = EventListener<PauseEvent> {
        Logger.debug("MyTest", "PAUSE Event listener: $it.")
        if (!inFullScreen) {
            videoWatchTracker.onStop(manager.source != PlaybackSource.REMOTE)
            manager.setPlaybackState(PlaybackState.IDLE)
        }
    }

    /**
     * Stores autoPlay in the arguments so onCreate reads it back, including after the fragment is
     * recreated.
     */
    companion object FACTORY {
        private const val KEY_AUTO_PLAY = "key_auto_play"
        @JvmStatic
        fun newInstance(autoPlay: Boolean) = HomeDranerenVideoFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_AUTO_PLAY, autoPlay)
            }
        }
    }
}
