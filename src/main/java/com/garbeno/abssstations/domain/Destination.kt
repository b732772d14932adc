/*
 * Names navigation targets by string code, from five numbered views through named screens to
 * external links.
 */
package com.garbeno.abssstations.domain

enum class Destination(val value: String) {

    VIEW_0("view_0"),
    VIEW_1("view_1"),
    VIEW_2("view_2"),
    VIEW_3("view_3"),
    VIEW_4("view_4"),

    HOME("home"),
    WEB("web"),
    VIDEO("video"),
    STATIONS("stations"),
    MESSAGE("message"),
    INFO("info"),
    MORE("more"),

    FACEBOOK("facebook"),
    TWITTER("twitter"),
    YOUTUBE("youtube"),

    EXTERNAL_WEB("external_web");


    companion object {
        /**
         * A linear scan looks for an exact match; an unmatched string falls back to WEB, not to a
         * dedicated unknown entry.
         */
        fun fromValue(value: String): Destination {
            for (t in values())
                if (t.value == value)
                    return t

            return WEB
        }
    }


}
