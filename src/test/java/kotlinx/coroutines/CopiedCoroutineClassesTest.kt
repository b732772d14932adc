package kotlinx.coroutines

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's copy of ExecutorCoroutineDispatcher replaces the library's at run time. */
@RunWith(RobolectricTestRunner::class)
class CopiedCoroutineClassesTest {

    @Test
    fun dispatchersIoAndMainStillRun() {
        assertTrue(ExecutorCoroutineDispatcher.Key is context.ElementKey<*, *>)
        val io = runBlocking {
            withContext(Dispatchers.IO) {
                Thread.currentThread().name to coroutineContext[ExecutorCoroutineDispatcher]
            }
        }
        assertTrue(io.first, io.first.startsWith("DefaultDispatcher-worker"))
        // The copied polymorphic key still finds the IO dispatcher under its own type.
        assertSame(Dispatchers.IO, io.second)

        var ranOn: Thread? = null
        val job = CoroutineScope(Dispatchers.Main).launch { ranOn = Thread.currentThread() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(job.isCompleted)
        assertEquals(Looper.getMainLooper().thread, ranOn)
    }
}
