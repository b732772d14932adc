/*
 * Turns radios into audio and video stations and keeps each one's playing flag in step with the
 * playback manager. setRadios rebuilds the list, refreshPlayingState recomputes only the flags,
 * and both write allStations, which is mapped into presenters sorted by radio id.
 */
package app.stations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.playback.PlaybackManager
import com.garbeno.abssstations.domain.Radio
import com.garbeno.abssstations.domain.StreamingLink
import com.garbeno.abssstations.manager.PlaybackState

class StationsViewModel(private val playbackTracker: PlaybackManager) : ViewModel() {

    private val allStations = MutableLiveData<List<Station>>()

    /**
     * The sort is stable, so a radio's audio entry stays ahead of its video entry.
     */
    val stationPresenters: LiveData<List<StationPresenter>> =
            Transformations.map(allStations) { stations -> stations.sortedBy { it.radioId }.map { StationPresenter(it) } }

    init {
        // Starts empty so refreshPlayingState has a list before any radios arrive.
        allStations.value = mutableListOf()
    }

    /**
     * A radio yields up to two stations: audio if it has an audio link, video if it has a video
     * station link, carrying that link's URL; with neither it yields none.
     */
    private fun buildStations(radio: Radio): List<Station> {
        val stations = mutableListOf<Station>()
        if (radio.findStreamingLink(true, StreamingLink.LinkType.audio) != null) {
            stations.add(Station(radio.id, Station.StationType.audio, radio.name, isPlaying(radio.id)))
        }
        radio.findStreamingLink(true, StreamingLink.LinkType.video_station)?.let { link ->
            stations.add(Station(radio.id, Station.StationType.video, radio.name, isPlaying(radio.id), link.url))
        }

        return stations
    }

    private fun isPlaying(id: Long): Boolean {
        val playingStationId = playbackTracker.stationId
        // Playing needs the manager's station id to match and the state to be PLAYING, so both
        // entries of one radio share the flag.
        return playingStationId != null &&
                playingStationId == id &&
                playbackTracker.playbackState.value == PlaybackState.PLAYING

    }

    fun refreshPlayingState() {
        val stations = allStations.value?.map {
            Station(
                it.radioId,
                it.type,
                it.name,
                isPlaying(it.radioId),
                it.videoUrl
            )
        }

        allStations.value = stations
    }

    fun setRadios(radios: List<Radio>) {
        val stations = mutableListOf<Station>()
        radios.forEach { stations.addAll(buildStations(it)) }
        allStations.value = stations
    }

}
