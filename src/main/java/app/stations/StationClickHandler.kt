/*
 * Unwraps a clicked row's presenter and hands its station to the callback.
 */
package app.stations

class StationClickHandler(private val onClick: (Station) -> Unit) {
    fun handleClick(presenter: StationPresenter) {
        onClick(presenter.station)
    }
}
