package support

import kotlinx.coroutines.ASSERTIONS_ENABLED

/**
 * Whether the coroutines library's internal assertions run (JVM assertions enabled for it).
 */
internal object Assertions {
    fun enabled(): Boolean = ASSERTIONS_ENABLED
}
