package com.garbeno.abssstations.view

/**
 * Receives the taps on a top bar: the play/stop button and, where the bar has one, the menu button.
 */
interface TopBarListener {
    fun onPlayClick(isChangeOperation: Boolean)

    fun onMenuClick() {}
}
