/*
 * Process-wide playback state shared across screens. It holds the current station, its stream url
 * and source, a LiveData playback state that starts IDLE, and per-id marked flags.
 */
package app.playback

import android.util.LongSparseArray

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.garbeno.abssstations.domain.Radio
import com.garbeno.abssstations.manager.PlaybackSource
import com.garbeno.abssstations.manager.PlaybackState

object PlaybackManager {
    /**
     * Ids that were never set read as unmarked; setting an id again overwrites its earlier flag.
     */
    private val markedIds = LongSparseArray<Boolean>()
    private val playbackStateData = MutableLiveData<PlaybackState>().apply {
        value = PlaybackState.IDLE
    }
    var station: Radio? = null
    /**
     * Derived from station, so it is null whenever no station is set.
     */
    val stationId: Long?
        get() = station?.id
    var streamUrl: String? = ""
    var source: PlaybackSource = PlaybackSource.LOCAL
    val playbackState: LiveData<PlaybackState>
        get() = playbackStateData

    fun isMarked(id: Long): Boolean {
        return markedIds[id] ?: false
    }

    fun setMarked(id: Long, isMarked: Boolean) {
        markedIds.put(id, isMarked)
    }

    fun setPlaybackState(playbackState: PlaybackState) {
        // Setting LiveData.value must happen on the main thread.
        playbackStateData.value = playbackState
    }
}
