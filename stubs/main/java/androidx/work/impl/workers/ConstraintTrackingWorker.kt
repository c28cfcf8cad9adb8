// Stand-in for WorkManager's ConstraintTrackingWorker: runs the worker it wraps while that work's
// constraints hold, and stops it with a retry once they turn unmet.
package androidx.work.impl.workers

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.guava.future
import kotlinx.coroutines.launch
import unnamed.BackgroundJob
import unnamed.TaskRunner
import unnamed.WorkSpec
import unnamed.ListenableWorker

class ConstraintTrackingWorker(private val delegate: ListenableWorker, private val tracker: TaskRunner, private val spec: WorkSpec) : ListenableWorker() {
    override fun startWork() = CoroutineScope(Dispatchers.Default).future { runDelegate(this@ConstraintTrackingWorker) }

    companion object {
        /** The result a worker gives when it should run again later. */
        const val RETRY = "retry"

        /** Runs worker's delegate under its constraints. */
        @JvmStatic
        suspend fun runDelegate(worker: ConstraintTrackingWorker): Any? = runUnderConstraints(worker, worker.delegate, worker.tracker, worker.spec)

        /**
         * The delegate's result; when spec's constraints turn unmet first, its future is cancelled,
         * the delegate stopped and RETRY returned. A stop of worker itself rethrows the cancellation.
         */
        @JvmStatic
        suspend fun runUnderConstraints(worker: ConstraintTrackingWorker, delegate: ListenableWorker, tracker: TaskRunner, spec: WorkSpec): Any? = coroutineScope {
            val reason = AtomicInteger(-256)
            val future = delegate.startWork()
            val tracking = launch { BackgroundJob.runCounted(tracker, spec, reason, future) }
            try {
                future.await()
            } catch (e: CancellationException) {
                if (worker.stopped && reason.get() == -256) throw e
                delegate.stop()
                RETRY
            } finally {
                tracking.cancel()
            }
        }
    }
}
