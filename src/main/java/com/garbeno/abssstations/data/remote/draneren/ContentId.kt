package com.garbeno.abssstations.data.remote.draneren

/**
 * A Draneren content id, written "broadcaster_type_media" (e.g. "12_live_93"); its metadata and
 * token URLs are the bases followed by "broadcaster/type/media".
 */
data class ContentId(
    val broadcasterId: String,
    val contentType: String,
    val mediaId: String
) {
    fun contentIdString(): String = "${broadcasterId}_${contentType}_${mediaId}"

    private fun path(): String = "$broadcasterId/$contentType/$mediaId"

    companion object {
        /**
         * Throws IllegalArgumentException unless the text has three non-empty parts.
         */
        fun parse(s: String): ContentId {
            val parts = s.trim().split("_", limit = 3)
            require(parts.size == 3 && parts.none { it.isEmpty() }) { "Invalid content id: $s" }
            return ContentId(parts[0], parts[1], parts[2])
        }

        fun createJSONUrl(id: ContentId): String = DRANEREN_JSON_URL_BASE + id.path()

        fun createServiceUrl(id: ContentId): String = DRANEREN_SERVICE_URL_BASE + id.path()
    }
}
