/*
 * Holds the main screen's state as LiveData for a list of radio stations and the one currently
 * selected. Construction publishes defaults from the app configs, then loadRadios fetches all
 * stations and passes the start id to setCurrentRadio, which looks the station up again and fills
 * background color, top bar, nav items and current radio before handing it to the playback
 * manager. getStreamUrl reads that current radio, so it returns null until the first lookup
 * finishes. Callers push loading and item-click events through showLoading, hideLoading and
 * selectItem.
 */
package com.garbeno.abssstations.ui.main

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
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
import entity.MoreItem
import entity.NavItem
import app.playback.PlaybackManager

class MainViewModel(
    currentRadioId: Long,
    private val serviceLocator: AppComponent
) : ViewModel() {

    /**
     * Each dependency is fetched from the service locator on first use and then kept for the life
     * of this view model.
     */
    private val settingsLazy by lazy { serviceLocator.provideAppConfigs() }
    private val repositoryLazy by lazy { serviceLocator.provideRadiosRepository() }
    private val playbackManagerLazy by lazy { serviceLocator.providePlaybackManager() }

    private val repository: RadiosRepository
        get() = repositoryLazy

    private val _currentRadio = MutableLiveData<Radio>()
    private val _uiState = MutableLiveData<TopBarViewPresenter>()
    private val _radios = MutableLiveData<List<Radio>>()
    private val _backgroundColor = MutableLiveData<Int>()
    private val _items = MutableLiveData<List<NavItem>>()

    private val _itemClicks = Event<MoreItem>()
    private val _loadingEvent = Event<Boolean>()

    /**
     * The running load of all stations; loadRadios cancels it before launching a new one, so a
     * newer load replaces an older one.
     */
    private var loadJob: Job? = null

    val radios: LiveData<List<Radio>>
        get() = _radios

    val settings: AppConfigs
        get() = settingsLazy

    val items: LiveData<List<NavItem>>
        get() = _items

    val backgroundColor: LiveData<Int>
        get() = _backgroundColor

    /**
     * @return The currently selected radio data if any. null otherwise
     */
    val currentRadio: LiveData<Radio>
        get() = _currentRadio

    /**
     * Event that sends true when the loading is shown and false when it is hidden.
     */
    val loadingEvent: Event<Boolean>
        get() = _loadingEvent


    /**
     * Clicks from the more item list
     *
     * @return Event that will return a [MoreItem] on its data if clicked
     */
    val itemClicks: Event<MoreItem>
        get() = _itemClicks

    val playbackManager: PlaybackManager
        get() = playbackManagerLazy

    /**
     * Current radio station rendering state
     */
    val uiState: LiveData<TopBarViewPresenter>
        get() = _uiState


    /**
     * Defaults are published synchronously, so observers see the primary color, an empty item list
     * and a top bar with the default title and no image URL before any station has loaded.
     */
    init {
        _backgroundColor.value = settings.primaryColor
        _items.value = mutableListOf()
        _uiState.setValue(
            TopBarViewPresenter(
                title = settings.defaultText,
                subtitle = settings.liveLabel,
                downloadableImage = DownloadableImage(url = null, placeholder = settings.placeholderIcon)
            )
        )

        loadRadios(currentRadioId)
    }

    /**
     * Returns null when no radio has been set yet.
     */
    private fun findStreamingLink(
        isDefault: Boolean,
        type: StreamingLink.LinkType
    ): StreamingLink? {
        return _currentRadio.value?.findStreamingLink(isDefault, type)
    }

    fun getStreamUrl(
        type: StreamingLink.LinkType = StreamingLink.LinkType.video
    ): String? {

        val radio = _currentRadio.value ?: return null

        // A marked station gets its non-default link, any other its default one. Null when no
        // radio is set or no link matches.
        return if (playbackManager.isMarked(radio.id)) {
            findStreamingLink(isDefault = false, type = type)?.url
        } else {
            findStreamingLink(isDefault = true, type = type)?.url
        }
    }

    /**
     * Only a Success result stores the list and selects a station; any other result leaves radios
     * and the current station untouched, without logging.
     */
    private fun loadRadios(currentId: Long) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                when (val result = repository.findAll(false)) {
                    is Result.Success -> {
                        // A null list is stored as empty, so this never posts null to radios;
                        // setCurrentRadio still runs with currentId even when the list is empty.
                        _radios.value = result.data ?: emptyList()
                        setCurrentRadio(currentId)
                    }
                    else -> {}
                }
            } catch (e: Throwable) {
                // Cancellation, from a newer load or from the scope closing, is logged at info
                // level; any other throwable is logged as an error with the requested id and is
                // not rethrown.
                if (e is CancellationException) Log.i(
                    "MainViewModel",
                    "getRadios canceled"
                )
                else Log.e("MainViewModel", "Error loading all radios with current: $currentId", e)
            }
        }
    }

    fun hideLoading() {
        _loadingEvent.value = false
    }

    /**
     * Each call launches its own coroutine in viewModelScope and looks the station up by id; a
     * non-Success result returns without changing any state.
     */
    fun setCurrentRadio(id: Long) {
        viewModelScope.launch {
            val radio = when (val result = repository.findById(id, false)) {
                is Result.Success -> result.data
                else -> return@launch
            }

            // The station's first color is passed together with the configured primary color, the
            // same color init publishes before any station is set.
            _backgroundColor.value = AppUtils.parseColor(radio.firstColor, settings.primaryColor)
            // A null icon URL stays null instead of being passed to getThumbnailUrl.
            val iconUrl = radio.iconUrl?.let { DownloadableImage.getThumbnailUrl(it) }
            _uiState.setValue(
                TopBarViewPresenter(
                    title = radio.name,
                    subtitle = settings.liveLabel,
                    downloadableImage = DownloadableImage(
                        url = iconUrl,
                        placeholder = settings.placeholderIcon
                    )
                )
            )
            // Nav items are ordered by ascending position; sortedWith is stable, so equal
            // positions keep their original order. Example: positions 3, 1, 2 come out as 1, 2, 3.
            _items.setValue(radio.appViews.sortedWith(Comparator { item1, item2 ->
                compareValues(item1.position, item2.position)
            }))

            // The current radio is set after the other fields, and the playback manager receives
            // the station last.
            _currentRadio.value = radio

            playbackManager.station = radio
        }
    }

    fun selectItem(item: MoreItem) {
        _itemClicks.value = item
    }

    fun showLoading() {
        _loadingEvent.value = true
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
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts supertypes, so a request for ViewModel itself gets a
            // MainViewModel too; any unrelated class throws.
            if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
                return MainViewModel(id, serviceLocator) as T
            }

            throw IllegalArgumentException("Unable to construct Main view model")
        }
    }
}
