/*
 * Hosts the main screen: it inflates the data-bound layout, links the bottom nav view with the
 * navigator, and reacts to MainViewModel LiveData for nav items, More-item clicks, radio changes
 * and delayed loading. Radio audio runs through StreamService. Its state returns as a broadcast
 * that playbackReceiver maps into PlaybackManager, and the observed state updates the top bar and
 * drives a single retry. currentRadioId and the selected nav index survive recreation through the
 * saved-state bundle.
 */
package com.garbeno.abssstations.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ar.unifetv.app.R
import app.links.AppConfigs
import app.nav.NavView
import app.nav.NavViewItem
import app.util.playerHost
import app.nav.NavActions
import app.playback.PlaybackManager
import app.ui.binding.MainBinding
import com.garbeno.abssstations.manager.NotificationHelper
import com.garbeno.abssstations.manager.PlaybackState
import com.garbeno.abssstations.service.StreamService
import com.garbeno.abssstations.utils.DialogUtils
import com.garbeno.abssstations.utils.Logger
import com.garbeno.abssstations.utils.NetworkUtils
import com.garbeno.abssstations.view.TopBarListener
import com.garbeno.abssstations.domain.StreamingLink
import homevideo.HomeVideoFragment
import core.AppComponent
import entity.MoreItem
import entity.NavItem

class MainActivity :
    BaseActivity(),
    TopBarListener,
    NavActions {
    private lateinit var binding: MainBinding

    private lateinit var viewModel: MainViewModel
    private val playbackController: PlaybackManager = AppComponent.providePlaybackManager()

    /**
     * Maps the integer extra key_playback to a PlaybackState. A missing extra reads as -1 and,
     * like any value outside 0..3, leaves the state unchanged.
     */
    private val playbackReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra("key_playback", -1)) {
                0 -> playbackController.setPlaybackState(PlaybackState.IDLE)
                1 -> playbackController.setPlaybackState(PlaybackState.LOADING)
                2 -> playbackController.setPlaybackState(PlaybackState.PLAYING)
                3 -> playbackController.setPlaybackState(PlaybackState.UNKNOWN)
            }
        }
    }
    /**
     * Starts at the configured default, is restored from saved state and follows every radio the
     * view model emits, so retry marks and saved state use the current id.
     */
    private var currentRadioId: Long = AppConfigs.defaultRadioId

    /**
     * A null state counts as IDLE, so IDLE or UNKNOWN starts playback, while LOADING or PLAYING
     * sends a stop. With isChangeOperation true, a fresh start follows 300 ms after the stop, so
     * the stream restarts instead of staying off.
     */
    override fun onPlayClick(isChangeOperation: Boolean) {
        playbackController.run {
            when (playbackState.value ?: PlaybackState.IDLE) {
                PlaybackState.IDLE,
                PlaybackState.UNKNOWN -> startPlayback()

                PlaybackState.LOADING,
                PlaybackState.PLAYING -> {
                    StreamService.sendStopCommand(this@MainActivity)
                    if (isChangeOperation) {
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                startPlayback()
                            },
                            300
                        )
                    }
                }

                else -> { /* ignore */
                }
            }
        }
    }

    override fun onFragment(fragment: Fragment) {
        // Only HomeVideoFragment may rotate; every other fragment is locked to portrait.
        requestedOrientation = when (fragment) {
            is HomeVideoFragment -> ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onIntent(intent: Intent) {
    }

    /**
     * Any URL opened from navigation stops the audio stream; the url argument itself is not used
     * here.
     */
    override fun onUrl(url: String) {
        StreamService.sendStopCommand(this)
    }

    override fun onNavigationReady() {
    }

    override fun setupNavigation() {
        super.setupNavigation()
        // The link runs both ways: the navigator gets the nav view, and the view's listener is the
        // navigator.
        navigator.navView = this.navigationView
        this.binding.arBottomView.listener = this.navigator


    }

    /**
     * Reads from binding, so it can only be used after onCreate has assigned binding.
     */
    val navigationView: NavView?
        get() = binding.arBottomView

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 234 sends the navigator back to index 0, whatever the result code.
        if (requestCode == 234) {
            navigator.navigateTo(0, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and before the layout is inflated, so the inflated views use
        // this theme.
        this.setTheme(R.style.AppTheme)

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, layoutResource)
        binding.lifecycleOwner = this

        NotificationHelper.init(applicationContext)
        registerPlaybackReceiver(playbackReceiver)
        setupNavigation()
        navigator.navActions = this

        // On recreation, the radio id and nav index are restored; on a fresh start, home is shown.
        // The radio id must be settled before initViewModel, which hands it to the factory.
        if (savedInstanceState != null) {
            currentRadioId =
                savedInstanceState.getLong(KEY_CURRENT_RADIO, AppConfigs.defaultRadioId)
            val index = savedInstanceState.getInt(KEY_CURRENT_FRAG_INDEX, 0)
            navigator.selectedIndex = index
        } else {
            navigator.showHome()
        }

        initViewModel(currentRadioId)

        binding.mainViewModel = viewModel
        binding.topBarListener = this

        // Seeds the navigator and nav view with the items present now, before the observer below
        // handles later changes.
        viewModel.items.value.let { allItems ->
            navigator.setItems(allItems)
            updateNavItems(allItems)
        }
        viewModel.items.observe(this) { allItems ->
            navigator.setItems(allItems)
            updateNavItems(allItems)
        }

        viewModel.itemClicks.observe(this) {
            onMoreItemClicked(it)
        }
        // Video URLs from the player host are played through the navigator.
        playerHost(this).videoUrl.observe(this) { navigator.playVideo(it) }


        // A radio change stops the current stream and applies the radio's language.
        viewModel.currentRadio.observe(this) { radio ->
            currentRadioId = radio.id
            StreamService.sendStopCommand(this)
            languageManager.setLanguage(radio.lang)
        }
        // Once loading starts, after 400 ms playback restarts as a change operation, a stop then a
        // delayed start if already playing, and the loading state is hidden.
        viewModel.loadingEvent.observe(this) { loading ->
            if (loading) {
                Handler(Looper.getMainLooper())
                    .postDelayed({
                        onPlayClick(true)
                        viewModel.hideLoading()
                    }, 400)
            }
        }
        playbackController.playbackState.observe(this) { state ->
            applyPlaybackState(state)
        }

    }

    /**
     * Unregisters the receiver registered in onCreate and stops the stream, so audio does not
     * outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.debug("MainActivity - onDestroy")
        unregisterReceiver(playbackReceiver)
        StreamService.sendStopCommand(this)
    }

    /**
     * Saves exactly what onCreate restores: the radio id and the selected nav index.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(KEY_CURRENT_RADIO, currentRadioId)
        outState.putInt(KEY_CURRENT_FRAG_INDEX, navigator.selectedIndex)
    }

    /**
     * The mark set here is what makes startPlayback choose the non-default audio link. Example:
     * radio 5 reports UNKNOWN while unmarked, so after 350 ms it is marked and replayed on its
     * alternate link. A second UNKNOWN clears the mark and shows the dialog, so the next attempt
     * starts from the default link again.
     */
    private fun applyPlaybackState(state: PlaybackState) {
        binding.topBar.playbackState = state
        when (state) {
            PlaybackState.UNKNOWN -> {
                // Retry once after a short delay; on a repeated failure show an error
                if (!playbackController.isMarked(currentRadioId)) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        playbackController.setMarked(currentRadioId, true)
                        onPlayClick(false)
                    }, 350)
                } else {
                    playbackController.setMarked(currentRadioId, false)
                    DialogUtils.showDialog(
                        this,
                        "",
                        getString(R.string.something_went_wrong_string),
                        getString(android.R.string.ok),
                        true,
                        null
                    )
                }
            }

            else -> {
            }
        }
    }

    /**
     * Converts each NavItem to a NavViewItem by id and title, and a null list yields an empty one.
     * It then reselects the navigator's current index in the refreshed view.
     */
    private fun updateNavItems(allItems: List<NavItem>?) {
        val navItems = arrayListOf<NavViewItem>()
        allItems?.forEach {
            navItems.add(NavViewItem(it.id, it.title))
        }
        navigationView?.setNavItems(navItems)
        navigationView?.selectItem(navigator.selectedIndex, false)
    }


    private fun onMoreItemClicked(moreItem: MoreItem) {
        navigator.onMoreItemClicked(moreItem)
    }


    /**
     * Starts the current radio playback
     */
    private fun startPlayback() {
        // Without a connection, the localized no-connection dialog is shown and nothing is sent to
        // StreamService.
        if (NetworkUtils.isConnected(applicationContext).not()) {
            DialogUtils.showDialog(
                this,
                "",
                languageManager.noConnectionText(),
                getString(android.R.string.ok),
                true,
                null
            )
            return
        }
        // With no station or no matching audio link, nothing starts. A marked station, one whose
        // retry is in progress, uses the non-default audio link.
        val radio = playbackController.station
        if (radio != null) {
            val marked = playbackController.isMarked(radio.id)
            val url: String? =
                if (marked)
                    radio.findStreamingLink(isDefault = false, type = StreamingLink.LinkType.audio)?.url
                else
                    radio.findStreamingLink(isDefault = true, type = StreamingLink.LinkType.audio)?.url

            url?.let {
                StreamService.startPlayback(this, it)
            }
        }
    }

    companion object {
        private const val KEY_CURRENT_FRAG_INDEX = "current_frag_index"
        private const val KEY_CURRENT_RADIO = "current_radio_id"
    }

    /**
     * ViewModelProvider reuses an existing MainViewModel across configuration changes, so radioId
     * only reaches the factory when the view model is first created.
     */
    private fun initViewModel(radioId: Long) {
        viewModel = ViewModelProvider(
            this,
            MainViewModel.Factory(radioId, AppComponent)
        ).get(
            MainViewModel::class.java
        )
    }
}
