package com.garbeno.abssstations.data.remote.draneren

//Response of the token service.
class ServiceResponse {
    /**
     * Appended directly to hls to form ContentInfo.m3u8Link.
     */
    var token: String? = null
}
