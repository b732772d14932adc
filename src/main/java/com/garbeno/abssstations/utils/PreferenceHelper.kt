package com.garbeno.abssstations.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.WindowManager

/**
 * Full-screen handling of its activity: hides the system bars and turns to landscape while full
 * screen; resume() applies it again after the activity comes back.
 */
class PreferenceHelper(private val activity: Activity) {

    private var fullScreen = false
    private var paused = false

    fun enterFullScreen() {
        fullScreen = true
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        if (!paused) applySystemUi()
    }

    /**
     * With keepOrientation the activity stays in its current orientation, otherwise the sensor
     * decides again.
     */
    fun exitFullScreen(keepOrientation: Boolean) {
        fullScreen = false
        if (!keepOrientation) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        applySystemUi()
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
        applySystemUi()
    }

    @Suppress("DEPRECATION")
    private fun applySystemUi() {
        val window = activity.window ?: return
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }
}
