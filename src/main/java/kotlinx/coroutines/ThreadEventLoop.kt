package kotlinx.coroutines

import java.util.concurrent.locks.LockSupport

import support.Assertions
import support.UnparkHook

internal abstract class ThreadEventLoop : EventLoop() {
    protected fun scheduleResume(time: Long, task: EventLoopImplBase.DelayedTask) {
        // The shared executor must not hand its own tasks back to itself
        if (Assertions.enabled() && (this as EventLoop) === DefaultExecutor) {
            throw AssertionError()
        }
        DefaultExecutor.schedule(time, task)
    }

    protected fun unparkIfNotCurrent() {
        val thread = this.thread
        // A call from the loop's own thread means it is running, not parked, so only other threads
        // unpark it.
        if (Thread.currentThread() !== thread) {
            UnparkHook.current()
            LockSupport.unpark(thread)
        }
    }

    protected abstract val thread: Thread
}
