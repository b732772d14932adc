package com.garbeno.abssstations.data.remote.draneren

/*
 * A class used while parsing json metadata: the player theme's watermark. None of its fields is
 * read, so none is kept.
 */
class JsonResponseWatermark
