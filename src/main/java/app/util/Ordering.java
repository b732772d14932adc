/*
 * Static helpers that hand the comparison of two comparables, and the building of a natural-order
 * comparator, to ComparableOrderKt.
 */
package app.util;

import java.util.Comparator;

public final class Ordering extends OrderingBase {

    public static <T extends Comparable<?>> int compare(T first, T second) {
        return ComparableOrderKt.compareNullable(first, second);
    }

    public static <T extends Comparable<? super T>> Comparator<T> naturalOrder() {
        return ComparableOrderKt.naturalOrder();
    }

}
