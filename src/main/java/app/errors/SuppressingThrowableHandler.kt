package app.errors

import app.platform.ThrowableHandler

/**
 * An implementation of a [Throwable] handler which attaches suppressed [Throwable]s to a
 * base failure [Throwable].
 */
open class SuppressingThrowableHandler : ThrowableHandler() {
    /**
     * Throwable.addSuppressed exists only from Java 7 (Android API 19); the annotation silences
     * the API-level lint check rather than guarding the call.
     */
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        @Suppress("NewApi")
        cause.addSuppressed(exception)
    }
}
