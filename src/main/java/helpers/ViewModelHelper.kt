/*
 * Gives screens a ViewModelProvider.Factory whose create call builds a new view model on each
 * call.
 */
package helpers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.info.InfoViewModel
import app.stations.StationsViewModel
import core.AppComponent

object ViewModelHelper {
    /**
     * Builds the content screens' view models with their dependencies from AppComponent; any other
     * class throws.
     */
    @JvmStatic
    fun factory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // The cast holds because each branch builds an instance of the class its check accepted.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
            // isAssignableFrom is also true for any supertype of InfoViewModel, so a request for a
            // parent type gets an InfoViewModel.
            modelClass.isAssignableFrom(InfoViewModel::class.java) ->
                InfoViewModel(AppComponent.provideAppConfigs())
            modelClass.isAssignableFrom(StationsViewModel::class.java) ->
                StationsViewModel(AppComponent.providePlaybackManager())
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
