package com.garbeno.abssstations.ui.main

import android.os.Bundle
import app.nav.NavMode

/**
 * Base of the bottom-bar main screen: the shared [com.garbeno.abssstations.ui.BaseActivity] with the
 * bottom-bar layout and a hook once onCreate has finished. Only valid from onCreate on.
 */
abstract class BaseActivity : com.garbeno.abssstations.ui.BaseActivity() {

    val layoutResource: Int
        get() = NavMode.BOTTOM_BAR.layoutRes

    /**
     * Called once onCreate has finished, with the navigation set up.
     */
    open fun onNavigationReady() {}

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        onNavigationReady()
    }
}
