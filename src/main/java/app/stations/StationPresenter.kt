/*
 * Exposes a station's name and icon to data binding and derives the list's item id from the
 * station's radio id.
 */
package app.stations

import androidx.databinding.BaseObservable
import com.garbeno.abssstations.component.BasePresenter

data class StationPresenter(private val _station: Station) : BaseObservable(), BasePresenter {
    override fun itemId(): Long = station.radioId.hashCode().toLong()

    val iconRes get() = station.iconRes
    val name get() = station.name
    val station: Station get() = _station
}
