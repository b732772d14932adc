/*
 * Orders nullable values with null before any value, and returns the shared natural-order
 * comparator cast to the requested type.
 */
package app.util

@Suppress("NOTHING_TO_INLINE")
internal inline fun <T: Comparable<*>> compareNullable(a: T?, b: T?): Int {
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}
public fun <T: Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
