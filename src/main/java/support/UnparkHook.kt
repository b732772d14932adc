package support

import kotlinx.coroutines.AbstractTimeSource

/**
 * The coroutines library's replacement time source, which also unparks threads in tests of the
 * library itself; the app installs none, so threads are unparked directly.
 */
internal object UnparkHook {
    fun current(): AbstractTimeSource? = null
}
