/*
 * Lists the two sources playback can come from: local or remote.
 */
package com.garbeno.abssstations.manager

enum class PlaybackSource {
    LOCAL,
    REMOTE
}
