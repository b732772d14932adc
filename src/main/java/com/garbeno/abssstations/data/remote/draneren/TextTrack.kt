package com.garbeno.abssstations.data.remote.draneren

/**
 * A class that holds one language track URL.
 *
 */

class TextTrack {
    var language: String? = null
    var name: String? = null
    /**
     * Each field stays null when the json entry omits it.
     */
    var src: String? = null

}
