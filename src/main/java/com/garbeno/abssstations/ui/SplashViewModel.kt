/*
 * Prepares station data for the splash screen. On first open it copies the stations bundled in
 * assets into the repository, and when online it refreshes all stations and keeps them in links,
 * then emits true on loadedState. The first-open flag is written only after a successful insert,
 * so a failed seed is tried again on the next launch. Each step catches its own exceptions, so
 * loaded is emitted even if both fail.
 */
package com.garbeno.abssstations.ui

import android.content.SharedPreferences
import android.content.res.AssetManager
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.garbeno.abssstations.data.RadiosRepository
import com.garbeno.abssstations.domain.Radio
import core.Result
import kotlinx.coroutines.launch

class SplashViewModel(
    private val repository: RadiosRepository,
    private val sharedPrefs: SharedPreferences
) : ViewModel() {

    /**
     * Preference key whose absent or false value means the asset seed has not been stored yet.
     */
    private val openedKey = "already_opened"

    private val loadedState = MutableLiveData<Boolean>()
    /**
     * Stays null unless a refresh succeeds; the splash reads it after loaded emits.
     */
    var links : List<Radio>? = null
    fun getLoaded(): LiveData<Boolean> {
        return loadedState
    }

    fun updateData(assetManager: AssetManager, refresh: Boolean) {
        // viewModelScope runs on the main thread, which setValue below requires.
        viewModelScope.launch{

            // seed the database from the bundled assets on first launch only
            try {
                if(sharedPrefs.getBoolean(openedKey, false) == false)
                {
                    val result: Result<List<Radio>> = repository.loadFromAssets(assetManager)
                    if (result is Result.Success) {
                        val radios: List<Radio> = result.data
                        // The spread turns the list into varargs; an empty list inserts nothing
                        // but still sets the flag.
                        repository.insert(*radios.toTypedArray())
                        // Reached only if insert returned, so a throw during insert leaves the
                        // flag false.
                        sharedPrefs.edit().putBoolean(openedKey, true).apply()
                    }
                }
            } catch (e: Exception) {
                // A seed failure is only logged; the refresh below still runs.
                Log.e("SplashViewModel", "UpdateData Failed. Error loading data from assets file")
            }

            if (refresh) {
                try {
                    val result: Result<List<Radio>> =
                        repository.refreshAll()
                    if (result is Result.Success) {
                        // A failed result leaves links unchanged, null on a first call.
                        links = result.data
                    }
                } catch (e: Exception) {
                    Log.e(
                        "SplashViewModel",
                        "UpdateData Failed. Error fetching data from webserver and storing it locally"
                    )
                }
            }
            // Reached after both steps whatever their outcome, so the splash always gets a signal;
            // the value is always true.
            loadedState.setValue(true)
        }

    }

    /**
     * Builds the view model with its repository and preferences; any other requested class throws.
     */
    class SplashViewModelFactory(
        private val repository: RadiosRepository,
        private val sharedPrefs: SharedPreferences
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked, but isAssignableFrom below limits T to SplashViewModel or a
         * supertype.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SplashViewModel::class.java)) {
                return SplashViewModel(repository, sharedPrefs) as T
            }
            throw IllegalArgumentException("Unable to construct splash view model")
        }
    }
}
