package com.garbeno.abssstations.view

import java.util.Random

/**
 * Class used to randomly update the VU level in the top bar
 */
class VuLevelUpdater internal constructor(private val topBarView: TopBarView) : Runnable {
    override fun run() {
        val random = Random()

        // Bound is exclusive, so levels run from 0 to 100.
        val nextInt = random.nextInt(100 + 1)
        topBarView.vuView.setLevel(nextInt)

        // Reposts itself and runs until removed from the handler.
        topBarView.vuHandler.postDelayed(this, topBarView.vuDelay)
    }
}
