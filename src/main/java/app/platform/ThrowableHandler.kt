package app.platform

/**
 * Attaches suppressed throwables to a failure; SuppressingThrowableHandler implements it.
 */
abstract class ThrowableHandler {
    abstract fun addSuppressed(cause: Throwable, exception: Throwable)
}
