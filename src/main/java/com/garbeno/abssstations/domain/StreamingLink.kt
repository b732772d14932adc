/*
 * Describes one streaming link of a radio, tied to it by radioId, with a type read from text that
 * falls back to unsupported for any name not listed.
 */
package com.garbeno.abssstations.domain

data class StreamingLink(
    val id: Long,
    val url: String, // streaming url
    val type: LinkType,
    val format: String, // streaming format
    val isDefault: Boolean, // is default link
    val description: String,
    val radioId: Long
) {
    enum class LinkType {
        video,
        video_station,
        draneren,
        audio,
        webcam,
        fale,
        unsupported;

        companion object {
            /**
             * valueOf needs the exact constant name, so "Audio" or "AUDIO" also yields
             * unsupported.
             */
            fun fromValue(value:String) : LinkType {
                return try{
                    valueOf(value)

                } catch (e:IllegalArgumentException){
                     unsupported
                }
            }
        }
    }

}
