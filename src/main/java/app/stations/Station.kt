/*
 * Describes one audio or video entry of a radio and picks its list icon.
 */
package app.stations

import ar.unifetv.app.R

data class Station(
    val radioId: Long,
    val type: StationType = StationType.audio,
    val name: String,
    val isPlaying: Boolean,
    val videoUrl: String? = null
) {
    enum class StationType {
        audio,
        video,
        unsupported
    }

    /**
     * Video wins over the playing flag; audio shows the listening icon only while playing.
     */
    val iconRes: Int
        get() = when {
            type == StationType.video -> R.drawable.station_video_play
            isPlaying -> R.drawable.station_audio_listening
            else -> R.drawable.station_audio_play
        }
}
