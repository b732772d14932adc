package com.garbeno.abssstations.data.remote.draneren

//The hls link comes from this outer response, the splash image from the inner stream

class JsonResponse {
    var hls: String? = null
    var stream: JsonResponseStream? = null
    var theme : JsonResponseTheme? = null
    /**
     * Passed unchanged to ContentInfo.textTracks, so it stays null when absent.
     */
    var subtitles : ArrayList<TextTrack>? = null
}
