/*
 * Lists the playback states, from IDLE through LOADING to PLAYING, plus UNKNOWN.
 */
package com.garbeno.abssstations.manager

enum class PlaybackState {
    IDLE,
    LOADING,
    PLAYING,
    UNKNOWN
}
