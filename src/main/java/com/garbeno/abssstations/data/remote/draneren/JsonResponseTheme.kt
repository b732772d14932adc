package com.garbeno.abssstations.data.remote.draneren

/*
 * A class used while parsing json metadata.
 */
class JsonResponseTheme {
    /**
     * Stays null when the json has no watermark object.
     */
    var watermark: JsonResponseWatermark? = null
}
