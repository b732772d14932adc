/*
 * Swaps the arguments to compareTo, putting larger values first; reversed() returns natural order.
 */
package app.util

internal object ReverseOrderComparator: Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
