/*
 * Shows the station list and turns a tap into playback: a video station sends its URL to the
 * player host, while an audio station becomes the current radio. Radios from the activity-scoped
 * MainViewModel feed the fragment's StationsViewModel, and each playback state change makes it
 * recompute which station is playing.
 */
package app.stations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import core.AppComponent
import app.ui.binding.StationsFragmentBinding
import app.util.playerHost
import com.garbeno.abssstations.analytics.Tracker
import com.garbeno.abssstations.ui.BaseFragment
import com.garbeno.abssstations.ui.main.MainViewModel
import helpers.ViewModelHelper
import util.FragmentUtils

class StationsFragment : BaseFragment() {

    private lateinit var binding: StationsFragmentBinding

    private val playbackViewModel: StationsViewModel by viewModels { ViewModelHelper.factory() }

    private val mainViewModel: MainViewModel by activityViewModels()

    private val tracker: Tracker = AppComponent.instance.provideTracker()

    override fun onResume() {
        super.onResume()

        // Screen views are logged only when the fragment resumes visible.
        if (!FragmentUtils.isHidden(this)) {
            tracker.logScreen("Stations", StationsFragment::class.java.simpleName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = StationsFragmentBinding.inflate(inflater, container, false)
        binding.stationsList.setHasFixedSize(true)
        binding.stationsList.itemAnimator = DefaultItemAnimator()
        binding.stationsList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        // Lets the layout observe LiveData in the view model set next.
        binding.lifecycleOwner = this
        binding.setViewModel(playbackViewModel)
        binding.stationsList.adapter = StationsAdapter(StationClickHandler { station ->
            if (station.type == Station.StationType.video) {
                // A video station without a URL does nothing.
                station.videoUrl?.let { playerHost(this).videoUrl.value = it }
            } else {
                mainViewModel.setCurrentRadio(station.radioId)
                // Loading is shown unless the tapped audio station is already playing as the
                // current radio.
                if (shouldPlay(station)) {
                    mainViewModel.showLoading()
                }
            }
        })

        mainViewModel.radios.observe(viewLifecycleOwner) { radios ->
            playbackViewModel.setRadios(radios)
        }

        AppComponent.instance.providePlaybackManager().playbackState.observe(viewLifecycleOwner) {
            playbackViewModel.refreshPlayingState()
        }

        return binding.root
    }

    /**
     * Example: a playing station whose radio id equals the current radio's id returns false; a
     * stopped station, or one from another radio, returns true.
     */
    private fun shouldPlay(station: Station): Boolean {
        return !station.isPlaying || station.radioId != mainViewModel.currentRadio.value?.id
    }

    companion object FACTORY {
        fun create() = StationsFragment()
    }
}
