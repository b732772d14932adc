/*
 * Checks that Ordering.compare puts null before any value and otherwise compares by value, and
 * that naturalOrder sorts ascending while its reversed() sorts descending.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderingTest {

    @Test
    fun compareOrdersNullsFirstThenByValue() {
        // Two nulls compare as equal.
        assertEquals(0, Ordering.compare<String>(null, null))
        assertTrue(Ordering.compare(null, "a") < 0)
        assertTrue(Ordering.compare("a", null) > 0)
        assertTrue(Ordering.compare("a", "b") < 0)
        assertEquals(0, Ordering.compare(3, 3))
    }

    @Test
    fun naturalOrderSortsAscendingAndItsReverseDescending() {
        val natural = Ordering.naturalOrder<Int>()
        assertEquals(listOf(1, 2, 3), listOf(3, 1, 2).sortedWith(natural))
        val reversed = natural.reversed()
        assertEquals(listOf(3, 2, 1), listOf(2, 3, 1).sortedWith(reversed))
        // Reversing the reversed order returns the original instance itself, not just an equal
        // object.
        assertSame(natural, reversed.reversed())
    }
}
