/*
 * Shows the splash layout while SplashViewModel seeds and refreshes the station list. When the
 * view model reports loaded, the activity finds the default station's draneren links. If the
 * device is online and either link has a URL, it starts a content check through DranerenViewModel
 * and opens the main screen once that check reports back. Being offline, having no usable link, or
 * a throw from starting the check all go straight to the main screen.
 */
package com.garbeno.abssstations.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import ar.unifetv.app.R
import com.garbeno.abssstations.domain.Radio
import com.garbeno.abssstations.domain.StreamingLink
import com.garbeno.abssstations.utils.NetworkUtils
import com.garbeno.abssstations.data.remote.draneren.ContentInfo
import core.AppComponent
import core.Navigation
import app.draneren.viewmodel.DranerenViewModel
import app.links.AppConfigs

class SplashScreenActivity : AppCompatActivity() {

    private lateinit var viewModel: SplashViewModel
    private var launched = false
    /**
     * finishAffinity closes the splash and every activity below it in the task, so Back cannot
     * return here. Only the first call opens the main screen.
     */
    private fun launchAppActivity() {
        if (launched) return
        launched = true
        val intent = Intent(applicationContext, Navigation.mainActivityClass())
        startActivity(intent)
        ActivityCompat.finishAffinity(this)
    }

    /**
     * The "abss" preferences passed here are where the view model records that the asset seed was
     * stored.
     */
    private fun getViewModelFactory() : ViewModelProvider.Factory {
        val sharedPref = getSharedPreferences("abss", MODE_PRIVATE)
        val repository = AppComponent.provideRadiosRepository()
        return SplashViewModel.SplashViewModelFactory(repository, sharedPref)
    }

    /**
     * The loaded value is ignored, so any emission runs the check; links is set only by a
     * successful refresh, so offline or after a failed refresh radio and both links end up null.
     */
    private fun onSplashStateChanged(loaded : Boolean?){

            // station 93 provides the draneren links checked before leaving the splash screen
            var radio : Radio? = viewModel.links
                                      ?.find { it.id.compareTo(AppConfigs.defaultRadioId) == 0 }
            // Each lookup becomes null when its URL is empty, so an empty link counts the same as
            // no link.
            val mainStreamingLink =
                radio?.findStreamingLink(true, StreamingLink.LinkType.draneren)
                    ?.takeIf { !TextUtils.isEmpty(it.url) }

            val backupStreamingLink =
                radio?.findStreamingLink(false, StreamingLink.LinkType.draneren)
                    ?.takeIf { !TextUtils.isEmpty(it.url) }

        // The observer is added before the check starts, so whatever result the check posts
        // reaches onLinkCheckDone.
        DranerenViewModel.contentInfo.observe(this
        ) { content -> onLinkCheckDone(content) }

        // Connectivity is read again here; offline skips the check, since it could not complete.
        if (!NetworkUtils.isConnected(this) )
        {
            launchAppActivity()
        }  else if (mainStreamingLink == null && backupStreamingLink==null ) {
            launchAppActivity()
        }else{
                try {
                    // One of the two URLs may be null when only one link exists; the third
                    // argument is left null.
                    DranerenViewModel.loadContentInfo(mainStreamingLink?.url, backupStreamingLink?.url, null)
                } catch (e: Exception) {
                    // A throw while starting the check still leads on, so the splash does not stay
                    // open waiting for a result that will not come.
                    launchAppActivity()
                }
        }

    }

    /**
     * The result is ignored: success, failure or null all open the main screen.
     */
    private fun onLinkCheckDone(contentInfoResource: Result<ContentInfo>?) {
        launchAppActivity()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        // A factory is needed because SplashViewModel takes constructor arguments; the provider
        // keeps the same instance across configuration changes.
        viewModel =
            ViewModelProvider(this, getViewModelFactory()
            ).get(SplashViewModel::class.java)
        viewModel.getLoaded().observe(this) { loaded: Boolean? ->
            onSplashStateChanged(
                loaded
            )
        }
        // Connectivity decides whether updateData also refreshes; the splash waits for getLoaded
        // to emit.
        val isNetworkConnected = NetworkUtils.isConnected(applicationContext)
        viewModel.updateData(applicationContext.assets, isNetworkConnected)
    }
}
