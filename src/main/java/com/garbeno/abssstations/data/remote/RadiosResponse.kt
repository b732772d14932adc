package com.garbeno.abssstations.data.remote

import com.garbeno.abssstations.data.remote.model.Radio

/**
 * Body of GET applications/{appId}: {"radios":[…]}.
 */
data class RadiosResponse(val radios: List<Radio>)
