/*
 * Hosts the side-menu drawer and controls both the live radio stream and Cast sessions. onCreate
 * binds the layout and registers playbackReceiver, which turns integer broadcast codes into
 * PlaybackState values on the shared playback manager. The activity observes that state to update
 * both top bars; when a stream fails, it retries once before showing an error. Play taps go
 * through onPlayClick and playCurrentStation to StreamService. CastManager follows the activity
 * lifecycle: a new session sets the source to REMOTE and loads the current station on the remote
 * client, and an ending session sets it back to LOCAL and resumes every VideoController fragment.
 */
package com.garbeno.abssstations.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.ui.binding.DrawerMainBinding
import app.links.AppConfigs
import app.draneren.viewmodel.DranerenViewModel
import core.AppComponent
import com.google.android.gms.common.images.WebImage
import entity.MoreItem
import entity.NavItem
import app.nav.NavActions
import app.nav.NavView
import app.nav.NavViewItem
import app.util.playerHost
import com.google.android.gms.cast.framework.IntroductoryOverlay
import ar.unifetv.app.R
import com.garbeno.abssstations.domain.Radio
import com.garbeno.abssstations.domain.StreamingLink
import com.garbeno.abssstations.manager.CastManager
import com.garbeno.abssstations.manager.NotificationHelper
import com.garbeno.abssstations.manager.PlaybackSource
import com.garbeno.abssstations.manager.PlaybackState
import com.garbeno.abssstations.service.StreamService
import com.garbeno.abssstations.utils.DialogUtils
import com.garbeno.abssstations.utils.NetworkUtils
import com.garbeno.abssstations.view.TopBarListener
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import homevideo.HomeVideoFragment
import homevideo.VideoController

/**
 * Handles top-bar events through TopBarListener and navigator callbacks through NavActions; the
 * navigator and languageManager it uses are inherited.
 */
class MainSideMenuActivity : BaseSideMenuActivity(),
    TopBarListener, NavActions {

    /**
     * Set in onCreate and cleared in onDestroy; requireBinding fails with IllegalStateException
     * outside that window.
     */
    private var binding: DrawerMainBinding? = null
    private lateinit var viewModel: MainViewModel

    /**
     * Gap between sending a stop and restarting playback when a tap changes the stream.
     */
    private val resumeDelayMs = 300L
    /**
     * Restored from saved state and replaced by onRadioChanged; it is passed to
     * MainViewModel.Factory and keys the retry mark in the playback manager.
     */
    private var currentRadioId: Long = AppConfigs.defaultRadioId

    private val serviceLocator = AppComponent.instance
    private val playbackController = serviceLocator.providePlaybackManager()
    private val watchTracker = serviceLocator.videoWatchTracker

    private val mainHandler = Handler(Looper.getMainLooper())
    private var castManager: CastManager? = null

    private var introOverlay: IntroductoryOverlay? = null

    private fun openMoreItem(moreItem: MoreItem) {
        navigator.onMoreItemClicked(moreItem)
    }

    /**
     * Maps playback broadcasts to playback states.
     */
    private val playbackReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra reads as -1, and any code other than 0 to 3 leaves the state
            // unchanged.
            when (intent.getIntExtra("key_playback", -1)) {
                0 -> playbackController.setPlaybackState(PlaybackState.IDLE)
                1 -> playbackController.setPlaybackState(
                    PlaybackState.LOADING
                )
                2 -> playbackController.setPlaybackState(
                    PlaybackState.PLAYING
                )
                3 -> playbackController.setPlaybackState(
                    PlaybackState.UNKNOWN
                )
            }
        }
    }

    private val requireBinding: DrawerMainBinding
        get() = checkNotNull(binding)

    /**
     * False until initCast has created castManager.
     */
    val isCastConnected: Boolean
        get() = castManager?.isSessionConnected == true

    private fun resumeStreamDelayed() {
        playCurrentStation()
    }

    override fun onPlayClick(isChangeOperation: Boolean) {
        // A null state counts as IDLE, so the first tap starts playback.
        val state = playbackController.playbackState.value ?: PlaybackState.IDLE
        when (state) {
            PlaybackState.IDLE, PlaybackState.UNKNOWN -> playCurrentStation()
            // A tap while loading or playing always stops the stream. With isChangeOperation true,
            // playback restarts resumeDelayMs (300 ms) after the stop is sent. Otherwise it stays
            // stopped.
            PlaybackState.LOADING, PlaybackState.PLAYING -> {
                StreamService.sendStopCommand(this)
                if (isChangeOperation) {
                    mainHandler.postDelayed({ this.resumeStreamDelayed() }, resumeDelayMs)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Both top bars are null-safe and get every state. Only UNKNOWN, the code 3 broadcast, starts
     * the retry-or-error path.
     */
    private fun onPlaybackStateChanged(state: PlaybackState) {
        requireBinding.topBarLabels?.playbackState = state
        requireBinding.topBarWithMenu?.playbackState = state
        when (state) {
            PlaybackState.UNKNOWN -> {
                // The first failure for a station is retried once; a second one shows an error.
                if (!playbackController.isMarked(currentRadioId)) {
                    // Posting runs the retry after this observer call returns, not inside the
                    // state dispatch.
                    mainHandler.post { this.markAutoplayAndPlay() }
                } else {
                    playbackController.setMarked(currentRadioId, false)
                    DialogUtils.showDialog(this, "", languageManager.playbackErrorText(),
                            getString(android.R.string.ok),
                            true,
                            null)
                }
            }
            else -> {
            }
        }
    }

    /**
     * The mark must be set before playCurrentStation, because that method picks the link by the
     * mark. Example: station 7 fails once, is not marked, gets marked and replays with
     * findStreamingLink(false, ...). A second failure finds the mark, clears it and shows the
     * error.
     */
    private fun markAutoplayAndPlay() {
        playbackController.setMarked(currentRadioId, true)
        playCurrentStation()
    }

    /**
     * Only fragments that implement VideoController are told; the others are skipped.
     */
    private fun setCastingForFragments(isCasting: Boolean) {
        supportFragmentManager.fragments.forEach {
            if (it is VideoController) {
                it.setCasting(isCasting)
            }
        }
    }

    override fun onFragment(fragment: Fragment) {
        // Free rotation only for HomeVideoFragment; every other fragment is locked to portrait.
        requestedOrientation = if (fragment is HomeVideoFragment) {
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    val navigationView: NavView?
        get() = navView

    override fun setupNavigation() {
        super.setupNavigation()
        // The navigator gets the view only after super has set it up, so navigationView may still
        // be null if super did not create one.
        navigator.navView = navigationView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request 234, whatever resultCode, sends the navigator to index 0.
        if (requestCode == 234) {
            navigator.navigateTo(0, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so it applies to the window being created.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<DrawerMainBinding>(this, layoutId)
        requireBinding.lifecycleOwner = this
        requireBinding.setNavListener(this)
        NotificationHelper.init(applicationContext)
        // Paired with unregisterReceiver in onDestroy.
        registerPlaybackReceiver(playbackReceiver)
        setupNavigation()

        // navActions is set before showHome or the index restore, so navigation done in between
        // can reach this activity.
        navigator.navActions = this
        if (savedInstanceState != null) {
            currentRadioId = savedInstanceState.getLong(
                "current_radio_id",
                AppConfigs.defaultRadioId
            )
            val fragmentIndex = savedInstanceState.getInt("current_frag_index", 0)
            navigator.selectedIndex = fragmentIndex
        } else {
            navigator.showHome()
        }
        // Created after the restore so the factory gets the saved station id and not the default.
        viewModel =
            ViewModelProvider(this, MainViewModel.Factory(currentRadioId, serviceLocator))
                .get(MainViewModel::class.java)
        requireBinding.mainViewModel = viewModel
        requireBinding.topBarListener = this

        // The first value may be null; updateNavItems then shows an empty list until the observer
        // sends items.
        val items = viewModel.items.value
        navigator.setItems(items)
        updateNavItems(items)

        setupToolbar()

        observeViewModel()
        initCast()

        // The static content id is read once at creation; it is only forwarded when it is
        // non-null.
        val videoId: String? = DranerenViewModel.contentIdString
        if (videoId != null) {
            watchTracker.setContentId(videoId)
        }
    }


    private fun setupToolbar() {
        setSupportActionBar(requireBinding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun initCast() {
        castManager = CastManager(applicationContext)
        // The source is set from whether a session already exists, before listeners are attached;
        // onResume sets it again each time.
        if (isCastConnected) {
            playbackController.source = PlaybackSource.REMOTE
        } else {
            playbackController.source = PlaybackSource.LOCAL
        }
        castManager?.setStateListener { newState: Int ->
            onCastStateChanged(
                newState
            )
        }
        castManager?.setCastListener(castCallback)
        // Removed again in onDestroy.
        castManager?.let { lifecycle.addObserver(it) }
    }

    private val castCallback: CastManager.CastSessionListener = object : CastManager.CastSessionListener {
        // A new session switches playback to the remote device, tells the video fragments and
        // loads the station with autoplay on.
        override fun onSessionStarted(castSession: CastSession) {
            playbackController.source = PlaybackSource.REMOTE
            setCastingForFragments(true)
            startRemoteSession(true)
        }

        override fun onSessionEnded() {
            playbackController.source = PlaybackSource.LOCAL
            // Watch tracking stops and local video fragments resume playing.
            watchTracker.onStop()
            playAllFragments()
        }
    }

    private fun onCastStateChanged(state: Int) {
        // The intro overlay is refreshed for every Cast state except NO_DEVICES_AVAILABLE.
        if (state != CastState.NO_DEVICES_AVAILABLE) {
            refreshCastIntro()
        }
    }

    override fun onEmptyAction() {}

    override fun onIntent(intent: Intent) {}

    override fun onUrl(url: String) {}

    /**
     * Copies only id and title into each NavViewItem, then selects the navigator's current index
     * again, so the highlight survives a list swap.
     */
    private fun updateNavItems(items: List<NavItem>?) {
        val elements: MutableList<NavViewItem> = ArrayList()
        if (items != null) {
            for (navItem in items) {
                val item = NavViewItem(navItem.id, navItem.title)
                elements.add(item)
            }
        }
        navigationView?.setNavItems(elements)
        navigationView?.selectItem(navigator.selectedIndex, false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.main_menu, menu)
        // The Cast button is only added when Play Services reports SUCCESS.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext) == ConnectionResult.SUCCESS) {
            castManager?.setupMenuItem(applicationContext, menu)
        }
        return true
    }

    private fun refreshCastIntro() {
        // Any overlay still shown is removed first, so at most one is referenced at a time.
        introOverlay?.remove()
        val menu = castManager?.getMediaRouteMenuItem()
        // The overlay needs a visible menu item to anchor to, so it is only built when the route
        // button shows.
        if ((menu != null) && menu.isVisible()) {
            Handler(Looper.getMainLooper()).post { buildCastIntroOverlay(menu) }
        }
    }

    private fun buildCastIntroOverlay(menuItem: MenuItem) {
        // setSingleTime makes the Cast framework show this overlay only once.
        introOverlay = IntroductoryOverlay.Builder(this, menuItem)
                .setTitleText(getString(R.string.cast_intro_overlay))
                .setSingleTime()
                .setOnOverlayDismissedListener { clearIntroOverlay() }.build()
        introOverlay?.show()
    }

    /**
     * Dismissal drops the reference so refreshCastIntro has nothing old to remove.
     */
    private fun clearIntroOverlay() {
        introOverlay = null
    }

    private fun observeViewModel() {
        // All observers are tied to this activity's lifecycle and stop with it.
        viewModel.items.observe(this) { items: List<NavItem>? -> this.onNavItemsChanged(items) }
        viewModel.itemClicks.observe(this) { moreItem: MoreItem -> this.onItemClicked(moreItem) }
        viewModel.currentRadio.observe(this) { station: Radio -> this.onRadioChanged(station) }
        // Video URLs from the player host go straight to the navigator.
        playerHost(this).videoUrl.observe(this) { url: String -> navigator.playVideo(url) }
        playbackController.playbackState.observe(this) { state: PlaybackState ->
            this.onPlaybackStateEvent(
                state
            )
        }
    }

    private fun onNavItemsChanged(items: List<NavItem>?) {
        navigator.setItems(items)
        updateNavItems(items)
    }

    private fun onItemClicked(moreItem: MoreItem) {
        openMoreItem(moreItem)
    }

    /**
     * Switching station stops the current stream but does not start the new one; the next play tap
     * does that.
     */
    private fun onRadioChanged(station: Radio) {
        currentRadioId = station.id
        StreamService.sendStopCommand(this)
        languageManager.setLanguage(station.lang)
    }

    private fun onPlaybackStateEvent(state: PlaybackState) {
        onPlaybackStateChanged(state)
    }

    public override fun onResume() {
        super.onResume()
        // The check is repeated on resume because the Cast session can start or end while the
        // activity is in the background.
        if (isCastConnected) {
            viewModel.playbackManager.source = PlaybackSource.REMOTE
        } else {
            viewModel.playbackManager.source = PlaybackSource.LOCAL
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Teardown runs in reverse of setup: lifecycle observer, then receiver, then super, and
        // the binding is dropped last.
        if (castManager != null) {
            castManager?.let { lifecycle.removeObserver(it) }
        }
        unregisterReceiver(playbackReceiver)
        super.onDestroy()
        binding = null
        introOverlay = null
    }

    /**
     * Returns without doing anything when there is no session or remote client. The callback is
     * registered before load; on its first status update it opens ExpandedControlsActivity,
     * unregisters itself so this happens once, and reports play to the watch tracker.
     */
    fun startRemoteSession(autoPlay: Boolean) {
        val castSession = castManager?.castSession ?: return
        val remoteMediaClient = castSession.remoteMediaClient ?: return
        val callback: RemoteMediaClient.Callback = object : RemoteMediaClient.Callback() {
            override fun onStatusUpdated() {
                val expandedControlsIntent =
                    Intent(this@MainSideMenuActivity, ExpandedControlsActivity::class.java)
                startActivity(expandedControlsIntent)
                remoteMediaClient.unregisterCallback(this)
                watchTracker.onPlay()
            }
        }
        remoteMediaClient.registerCallback(callback)

        // No load is sent when buildMediaInfo returns null.
        val mediaInfo = buildMediaInfo() ?: return
        val loadMediaOptions =
            MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(autoPlay).build()
        remoteMediaClient.load(loadMediaOptions)
    }

    /**
     * Builds live-stream info from the view model's current station. It returns null when there is
     * no station or the playback manager's stream URL is empty.
     */
    private fun buildMediaInfo(): MediaInfo? {
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC)
        val radio = viewModel.currentRadio.value
        if (radio != null) {
            metadata.putString(
                    MediaMetadata.KEY_TITLE,
                    radio.name
            )
            metadata.putString(
                MediaMetadata.KEY_SUBTITLE,
                "LIVE"
            )
            // An image URL that cannot be used is skipped without stopping the build; the
            // thumbnail is added before the portrait.
            try {
                metadata.addImage(WebImage(Uri.parse(radio.getThumbnailUrl())))
            } catch (ignored: Exception) {
            }
            try {
                metadata.addImage(WebImage(Uri.parse(radio.getPortraitUrl())))
            } catch (ignored: Exception) {
            }
            val streamUrl = serviceLocator.providePlaybackManager().streamUrl
            return if (TextUtils.isEmpty(streamUrl)) {
                null
            } else MediaInfo.Builder(streamUrl )
                .setStreamType( MediaInfo.STREAM_TYPE_LIVE)
                .setMetadata(metadata).build()
        }
        return null
    }

    /**
     * The radio id is saved with the same key that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(
            "current_radio_id",
            currentRadioId
        )
        // This index is read back in onCreate and restored as navigator.selectedIndex.
        outState.putInt("current_frag_index", navigator.selectedIndex)
    }

    /**
     * Checks the network first and shows the no-connection dialog when it is down. The station
     * comes from the playback manager, not the view model. A marked station asks findStreamingLink
     * for a link with false, an unmarked one with true; with no audio link or a null URL, nothing
     * starts and no message is shown.
     */
    private fun playCurrentStation() {
        if (!NetworkUtils.isConnected(
                applicationContext
            )
        ) {
            DialogUtils.showDialog(this, "", languageManager.noConnectionText(), getString(android.R.string.ok), true, null)
            return
        }
        val station = playbackController.station
        if (station != null) {
            var streamingLink: StreamingLink? = null
            if (playbackController.isMarked(station.id)) {
                streamingLink = station.findStreamingLink(false, StreamingLink.LinkType.audio)
            } else {
                streamingLink = station.findStreamingLink(true, StreamingLink.LinkType.audio)
            }
            val url = streamingLink?.url
            if (url != null) {
                StreamService.startPlayback(this, url)
            }
        }
    }

    /**
     * Used when a Cast session ends to restart local playback in every VideoController fragment.
     */
    private fun playAllFragments() {
        supportFragmentManager.fragments.forEach {
            if (it is VideoController) {
                it.play()
            }
        }
    }
}
