/*
 * Coroutine launch and awaiting for the merged callers, handed on to kotlinx-coroutines: launch is
 * the builder with its default-argument mask, await suspends on a Guava ListenableFuture, and
 * awaitWithTimeout gives up after a time limit.
 */
package unnamed

import com.google.common.util.concurrent.ListenableFuture
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

object FutureAwaiter {
    /** Launches block in scope; mask bit 1 leaves the context default, bit 2 the start. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(
        if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        block,
    )

    /** The future's value; when the wait is cancelled, the worker it came from is stopped. */
    suspend fun <T> await(future: ListenableFuture<T>, worker: ListenableWorker? = null): T =
        try {
            future.await()
        } catch (e: CancellationException) {
            worker?.stop()
            throw e
        }

    /** Runs block, or returns null once timeMillis pass first. */
    suspend fun awaitWithTimeout(timeMillis: Long, block: suspend CoroutineScope.() -> Any?): Any? =
        withTimeoutOrNull(timeMillis, block)
}

