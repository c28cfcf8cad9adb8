/*
 * Stand-ins for the AndroidX DataStore, kotlinx channel-flow and other library types that
 * SuspendTask.kt drives: store states, state holder and update actor, the shared file watcher,
 * the producer coroutine of a channel flow, a serial entry runner, a window callback registry and
 * the measurement client. Written from SuspendTask.kt's calls.
 */
package unnamed

import android.adservices.measurement.MeasurementManager
import android.app.Activity
import android.net.Uri
import android.os.FileObserver
import android.os.OutcomeReceiver
import android.view.InputEvent
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** DataStore state: data read, with its value. */
class DataState(val value: Any?)

/** DataStore state: nothing read yet. */
object UninitializedState

/** DataStore state: the read failed with error. */
class ReadFailedState(val error: Throwable)

/** DataStore state: the store is closed. */
class FinalState(val error: Throwable)

/** The store's current state, as a StateFlow. */
class StoreStateHolder {
    val state = MutableStateFlow<Any>(UninitializedState)
    val stateFlow: Flow<Any> get() = state

    fun currentState(): Any = state.value
}

/** A queued update: the transform, its acknowledgement, the state it saw and the caller's context. */
class SendTask(
    val transform: suspend (Any?) -> Any?,
    val ack: CompletableDeferred<Any?>,
    val lastState: Any?,
    val callerContext: CoroutineContext,
)

/** The count of queued messages. */
class AtomicCounter {
    val counter = AtomicInteger(0)
}

/** DataStore's simple actor: its scope, message queue and queued count, and the consumer. */
class StoreActor(
    val first: CoroutineScope,
    val second: Channel<Any?>,
    val third: AtomicCounter,
    private val consume: suspend (Any?) -> Unit,
) {
    /** Consumes queued messages until none remain. */
    suspend fun processQueue() {
        val remaining = third.counter
        check(remaining.get() > 0)
        do {
            first.ensureActive()
            consume(second.receive())
        } while (remaining.decrementAndGet() != 0)
    }
}

/**
 * DataStore's store: the state behind a StateFlow, read once through load, updated one queued
 * transform at a time (each new value handed to save), and a count of active collectors.
 */
class Registry(
    val scope: CoroutineScope,
    private val load: suspend () -> Any?,
    private val save: suspend (Any?) -> Unit,
) {
    val stateHolder = StoreStateHolder()
    val collectors = AtomicInteger(0)
    val actor = StoreActor(scope, Channel(Channel.UNLIMITED), AtomicCounter()) { update(it as SendTask) }

    /** The current state, reading the data first while none is held. */
    suspend fun readState(): Any {
        val current = stateHolder.currentState()
        if (current is DataState || current is FinalState) return current
        val next = try {
            DataState(load())
        } catch (e: Throwable) {
            ReadFailedState(e)
        }
        stateHolder.state.value = next
        return next
    }

    fun onCollectStart() {
        collectors.incrementAndGet()
    }

    fun onCollectEnd() {
        collectors.decrementAndGet()
    }

    private suspend fun update(task: SendTask) {
        task.ack.completeWith(runCatching {
            when (val current = readState()) {
                is ReadFailedState -> throw current.error
                is FinalState -> throw current.error
                else -> {
                    val data = current as DataState
                    val value = withContext(task.callerContext) { task.transform(data.value) }
                    if (value != data.value) {
                        save(value)
                        stateHolder.state.value = DataState(value)
                    }
                    value
                }
            }
        })
    }
}

/** One FileObserver per directory, passing each name moved into it to every listener. */
@Suppress("DEPRECATION")
class FileWatcher(path: String) : FileObserver(path, MOVED_TO) {
    val mutex = CopyOnWriteArraySet<(String?) -> Unit>()

    override fun onEvent(event: Int, path: String?) {
        for (listener in mutex) listener(path)
    }

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        val watchers = HashMap<String, FileWatcher>()

        /** Removes listener; a directory left without listeners stops being watched. */
        fun release(dir: String, listener: (String?) -> Unit) {
            synchronized(lock) {
                val watcher = watchers[dir] ?: return
                watcher.mutex.remove(listener)
                if (watcher.mutex.isEmpty()) {
                    watchers.remove(dir)
                    watcher.stopWatching()
                }
            }
        }
    }
}

/** A channel flow's settings (context, buffer capacity, overflow policy) and the body filling its channel. */
abstract class FlowHolder(
    val context: CoroutineContext,
    val capacity: Int,
    val onBufferOverflow: BufferOverflow,
) {
    abstract suspend fun collectTo(scope: ProducerScope<Any?>)
}

/** kotlinx's producer coroutine: sends into channel, closes it when done, cancels it with the job. */
@OptIn(InternalCoroutinesApi::class)
class ProducerJob(parentContext: CoroutineContext, override val channel: Channel<Any?>) :
    AbstractCoroutine<Unit>(parentContext, true, false), ProducerScope<Any?>, Channel<Any?> by channel {
    override val isActive: Boolean get() = super<AbstractCoroutine>.isActive

    override fun cancel(cause: CancellationException?) {
        if (isCancelled) return
        cancelInternal(cause ?: CancellationException("$this was cancelled"))
    }

    override fun cancelInternal(cause: Throwable) {
        val exception = cause as? CancellationException ?: CancellationException(cause.message).also { it.initCause(cause) }
        channel.cancel(exception)
        cancelCoroutine(exception)
    }

    override fun onCompleted(value: Unit) {
        channel.close()
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        if (!channel.close(cause) && !handled) handleCoroutineException(context, cause)
    }
}

/** A cache key whose value is fetched on demand; passive is the caller's age limit in ms, or null. */
fun interface EntryKey {
    suspend fun fetch(passive: Long?): Any?
}

/** Runs its entries' fetches one at a time. */
class EntryStore {
    val runner = SerialRunner()

    class SerialRunner {
        private val mutex = Mutex()

        suspend fun execute(block: suspend () -> Any?): Any? = mutex.withLock { block() }
    }
}

/** A window-info backend: listeners registered with their activity and executor. */
class PermissionHolder {
    val address = CallbackRegistry()

    /** Under the same merged name, the future DispatchRunnable case 20 completes. */
    @JvmField val future: Any = SettableResult<Any?>()

    class CallbackRegistry {
        val listeners = ConcurrentHashMap<(Any?) -> Unit, Pair<Activity, Executor>>()

        fun registerCallback(activity: Activity, executor: Executor, listener: (Any?) -> Unit) {
            listeners[listener] = activity to executor
        }

        fun unregisterCallback(listener: (Any?) -> Unit) {
            listeners.remove(listener)
        }
    }
}

/** The privacy-sandbox measurement client of the current surface. */
class CurrentSurface(val client: MeasurementManager)

/** Registers an attribution source with the platform, suspending until it answers. */
suspend fun MeasurementManager.registerSource(uri: Uri, event: InputEvent?) {
    suspendCancellableCoroutine { cont ->
        registerSource(uri, event, Executor { it.run() }, object : OutcomeReceiver<Any, Exception> {
            override fun onResult(result: Any) = cont.resume(Unit)

            override fun onError(error: Exception) = cont.resumeWithException(error)
        })
    }
}
