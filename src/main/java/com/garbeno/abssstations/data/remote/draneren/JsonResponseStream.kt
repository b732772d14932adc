package com.garbeno.abssstations.data.remote.draneren

/*
 * A class used while parsing json metadata.
 */
class JsonResponseStream {
    /**
     * Read as ContentInfo.posterLink; stays null when the json omits it.
     */
    var splash: String? = null
}
