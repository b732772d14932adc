/*
 * Shows a full-screen video for a URL passed in the launching intent by hosting MainVideoFragment
 * in frame_container. A PlayerController built with the music stream and transient focus-gain
 * constants is started in onStart and stopped in onStop, both skipped across configuration
 * changes. A back press finishes with RESULT_OK for the caller that used start.
 */
package com.garbeno.abssstations.ui.video

import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import ar.unifetv.app.R
import player.PlayerController

class VideoActivity : AppCompatActivity() {

    private var player: PlayerController? = null

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video)

        player = PlayerController(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)

        if (intent != null) {
            val videoUrl = intent.getStringExtra(KEY_VIDEO_INTENT)
            // Without a url extra no fragment is added and the activity shows only its layout.
            if (videoUrl != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frame_container, MainVideoFragment.newInstance(videoUrl))
                    .commit()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the keep-screen-on flag the fragment adds in onStart, in case it is still set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStart() {
        super.onStart()
        if (!isChangingConfigurations) {
            player?.start()
        }
    }

    override fun onStop() {
        super.onStop()
        if (!isChangingConfigurations) {
            player?.stop()
        }
    }

    companion object {
        private const val KEY_VIDEO_INTENT = "video_url"

        fun start(activity: Activity, url: String) {
            val intent = Intent(activity, VideoActivity::class.java)
            intent.putExtra(KEY_VIDEO_INTENT, url)
            // Launched for a result with request code 234, so the caller receives the RESULT_OK
            // set on back press.
            activity.startActivityForResult(intent, 234)
        }
    }
}
