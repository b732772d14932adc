/*
 * Checks that a new CastAdapter has a non-null chromecast and reports no casting when no Cast
 * device is present.
 */
package app.media

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test

class CastAdapterTest {
    @Test
    fun aNewAdapterAnswersFromItsChromecast() {
        val cast = CastAdapter()
        assertNotNull(cast.chromecast)
        assertFalse(cast.isCasting) // no Cast device here
    }
}
