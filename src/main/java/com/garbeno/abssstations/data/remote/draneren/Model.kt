package com.garbeno.abssstations.data.remote.draneren

/**
 * Base of the metadata URL; DranerenAPI takes full URLs, so callers append the rest.
 */
const val DRANEREN_JSON_URL_BASE = "https://json.draneren.com/b/"

// Base url of the service that hands out the stream token.
const val DRANEREN_SERVICE_URL_BASE = "https://services.draneren.com/token/i/b/"
