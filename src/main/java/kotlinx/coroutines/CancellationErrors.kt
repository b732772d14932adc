package kotlinx.coroutines

import java.util.concurrent.CancellationException

/**
 * The JDK CancellationException has no (message, cause) constructor, so the cause is attached
 * afterwards.
 */
public fun CancellationException(msg: String?, cause: Throwable?): CancellationException {
    val exception = CancellationException(msg)
    exception.initCause(cause)
    return exception
}
