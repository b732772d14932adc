/*
 * Builds playback data from the metadata and token responses; a null stream makes construction
 * throw NullPointerException.
 */
package com.garbeno.abssstations.data.remote.draneren

class ContentInfo(json: JsonResponse, service: ServiceResponse, adUrl: String?) {
    var m3u8Link: String = json.hls + service.token
    var posterLink: String? = json.stream!!.splash
    var adUrl: String? = adUrl
    var textTracks: java.util.ArrayList<TextTrack>? = json.subtitles
}
