package app.platform

/**
 * Attaches suppressed throwables to a failure. This base is for runtimes without suppressed
 * exceptions, so it drops them; SuppressingThrowableHandler attaches them.
 */
open class ThrowableHandler {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
    }
}
