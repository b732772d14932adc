package kotlinx.coroutines

import android.os.Looper
import kotlin.coroutines.AbstractCoroutineContextKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The coroutine dispatchers the app uses: IO runs on its worker threads, Main on the main looper. */
@RunWith(RobolectricTestRunner::class)
class CoroutineDispatchersTest {

    @Test
    fun dispatchersIoAndMainRun() {
        assertTrue(ExecutorCoroutineDispatcher.Key is AbstractCoroutineContextKey<*, *>)
        val io = runBlocking {
            withContext(Dispatchers.IO) {
                Thread.currentThread().name to coroutineContext[ExecutorCoroutineDispatcher]
            }
        }
        assertTrue(io.first, io.first.startsWith("DefaultDispatcher-worker"))
        // The polymorphic key finds the IO dispatcher under its own type.
        assertSame(Dispatchers.IO, io.second)

        var ranOn: Thread? = null
        val job = CoroutineScope(Dispatchers.Main).launch { ranOn = Thread.currentThread() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(job.isCompleted)
        assertEquals(Looper.getMainLooper().thread, ranOn)
    }
}
