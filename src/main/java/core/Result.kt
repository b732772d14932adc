package core

/**
 * Outcome of a data operation: the value on success, the exception on failure.
 */
sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
