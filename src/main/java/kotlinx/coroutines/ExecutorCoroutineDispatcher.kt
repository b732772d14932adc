package kotlinx.coroutines

import java.io.Closeable
import java.util.concurrent.Executor

import context.ElementKey

public abstract class ExecutorCoroutineDispatcher : CoroutineDispatcher(), Closeable {
    public abstract val executor: Executor

    public companion object Key : ElementKey<CoroutineDispatcher, ExecutorCoroutineDispatcher>(
            CoroutineDispatcher.Key,
            {
                /**
                 * For a dispatcher of another type, as? yields null rather than throwing.
                 */
                it as? ExecutorCoroutineDispatcher
            }
    )
}
