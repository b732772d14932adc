package com.garbeno.abssstations.ui.main

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.u_2
import androidx.lifecycle.viewModelScope
import com.garbeno.abssstations.data.RadiosRepository
import com.garbeno.abssstations.domain.Radio
import com.garbeno.abssstations.domain.StreamingLink
import com.garbeno.abssstations.utils.AppUtils
import com.garbeno.abssstations.view.TopBarViewPresenter
import core.AppComponent
import core.Event
import core.Result
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.links.AppConfigs
import app.links.DownloadableImage
import navigation.MoreItem
import navigation.NavItem
import app.playback.PlaybackManager

/**
 * Holds the top-bar state, the radio list and the position-sorted nav items for the radio chosen
 * by id. Until the repository lookups finish, observers see the defaults set in init.
 */
class MainViewModel(
    currentRadioId: Long,
    private val serviceLocator: AppComponent
) : ViewModel() {

    /**
     * Dependencies come from the service locator only on first use.
     */
    private val settingsLazy by lazy { serviceLocator.provideAppConfigs() }
    private val repositoryLazy by lazy { serviceLocator.provideRadiosRepository() }
    private val favoritesLazy by lazy { serviceLocator.providePlaybackManager() }

    private val repository: RadiosRepository
        get() = repositoryLazy

    private val currentRadio = u_2<Radio>()
    private val uiState = u_2<TopBarViewPresenter>()
    private val radios = u_2<List<Radio>>()
    private val selectedIndex = u_2<Int>()
    private val items = u_2<List<NavItem>>()

    private val itemClicks = Event<MoreItem>()
    private val loadingEvent = Event<Boolean>()

    private var loadJob: Job? = null

    val radios2: LiveData<List<Radio>>
        get() = radios

    val settings: AppConfigs
        get() = settingsLazy

    val items2: LiveData<List<NavItem>>
        get() = items

    val selectedIndex2: LiveData<Int>
        get() = selectedIndex

    /**
     * @return The currently selected radio data if any. null otherwise
     */
    val currentRadio2: LiveData<Radio>
        get() = currentRadio

    /**
     * Event that sends true when the loading is shown and false when it is hidden.
     */
    val loadingEvent2: Event<Boolean>
        get() = loadingEvent


    /**
     * Clicks from the more item list
     *
     * @return Event that will return a [MoreItem] on its data if clicked
     */
    val itemClicks2: Event<MoreItem>
        get() = itemClicks

    val favorites: PlaybackManager
        get() = favoritesLazy

    /**
     * Current radio station rendering state
     */
    val uiState2: LiveData<TopBarViewPresenter>
        get() = uiState


    /**
     * Defaults shown until a radio loads: the primary color, no nav items, and the default title
     * with only the placeholder icon.
     */
    init {
        selectedIndex.n(settings.primaryColor)
        items.n(mutableListOf())
        uiState.n(
            TopBarViewPresenter(
                name = settings.defaultText,
                liveLabel = settings.liveLabel,
                iconUrl = DownloadableImage(downloadUrl = null, placeholder = settings.placeholderIcon)
            )
        )

        loadRadios(currentRadioId)
    }

    private fun findStation(
        checkAudioFirst: Boolean,
        type: StreamingLink.LinkType
    ): StreamingLink? {
        // Null until setCurrentRadio has published a radio.
        return currentRadio.e()?.findStreamingLink(checkAudioFirst, type)
    }

    fun getStationName(
        type: StreamingLink.LinkType = StreamingLink.LinkType.video
    ): String? {

        val radio = currentRadio.e() ?: return null

        // For a marked station the link search does not check audio first; otherwise audio is
        // checked first. Null when no radio is set or no link matches.
        return if (favorites.isMarked(radio.id)) {
            findStation(checkAudioFirst = false, type = type)?.url
        } else {
            findStation(checkAudioFirst = true, type = type)?.url
        }
    }

    private fun loadRadios(currentId: Long) {
        // Only one list load runs at a time; a new call cancels the previous one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                // Any result other than Success leaves the list and current radio unchanged.
                when (val result = repository.findAll(false)) {
                    is Result.Success -> {
                        // A null payload is published as an empty list.
                        radios.n(result.data ?: emptyList())
                        // The current radio is looked up only after the list is published.
                        setCurrentRadio(currentId)
                    }
                }
            } catch (e: Throwable) {
                if (e is CancellationException) Log.i(
                    "MainViewModel",
                    "getRadios canceled"
                )
                Log.e("MainViewModel", "Error loading all radios with current: $currentId", e)
            }
        }
    }

    fun hideLoading() {
        loadingEvent.n(false)
    }

    fun setCurrentRadio(id: Long) {
        viewModelScope.launch {
            // A failed lookup leaves all state untouched.
            val radio = when (val result = repository.findById(id, false)) {
                is Result.Success -> result.data
                else -> return@launch
            }

            // The primary color is passed as the fallback for the radio's first color.
            selectedIndex.n(AppUtils.parseColor(radio.firstColor, settings.primaryColor))
            val iconUrl = radio.iconUrl?.let { DownloadableImage.resolveUrl(it) }
            uiState.n(
                TopBarViewPresenter(
                    name = radio.name,
                    liveLabel = settings.liveLabel,
                    iconUrl = DownloadableImage(
                        downloadUrl = iconUrl,
                        placeholder = settings.placeholderIcon
                    )
                )
            )
            // Nav items are shown in ascending position order.
            items.n(radio.appViews.sortedWith(Comparator { item1, item2 ->
                compareValues(item1.position, item2.position)
            }))

            // Published after the top bar and items, so observers of the current radio see
            // matching state.
            currentRadio.n(radio)

            favorites.setStation(radio)
        }
    }

    fun selectItem(item: MoreItem) {
        itemClicks.n(item)
    }

    fun showLoading() {
        loadingEvent.n(true)
    }

    class Factory(
        private val id: Long,
        private val serviceLocator: AppComponent
    ) : ViewModelProvider.Factory {

        /**
         * Create class instance for [T].
         *
         * @param modelClass Class of generic type.
         * @return new instance of given type parameter.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Only MainViewModel or one of its supertypes can be requested; anything else throws.
            if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
                return MainViewModel(id, serviceLocator) as T
            }

            throw IllegalArgumentException("Unable to construct Main view model")
        }
    }
}
