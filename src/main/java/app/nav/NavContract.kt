package app.nav

/**
 * Receives the index of the nav item the user picked (bottom bar, drawer list).
 */
interface NavContract {
    fun selectIndex(index: Int)
}
