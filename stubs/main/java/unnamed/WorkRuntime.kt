/*
 * Stand-ins for the AndroidX WorkManager runtime that SuspendTask.kt and BackgroundJob.kt drive:
 * worker and work spec, network constraint tracking, task executors, foreground updates and the
 * futures they settle (Guava futures underneath). Written from those files' calls.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import com.google.common.util.concurrent.ForwardingListenableFuture
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/** WorkManager's logger; get() hands out the one instance. */
object Logger {
    @JvmStatic
    fun get(): Logger = this
}

/** Supplies the network a piece of work needs, or null when it needs none. */
fun interface NetworkRequestProvider {
    fun networkRequest(): NetworkRequest?
}

/** A work request's spec: its worker's name, whether it runs expedited, its network need. */
open class WorkSpec(
    val workerName: String,
    val expedited: Boolean = false,
    private val network: NetworkRequest? = null,
) : NetworkRequestProvider {
    override fun networkRequest() = network
}

/** Constraint state: met. */
object NetworkMet

/** Constraint state: not met, with the stop reason (7 = connectivity). */
data class NetworkUnmet(val reason: Int)

/** The network constraint controller: a ConnectivityManager and how long to wait for a first state. */
class ConnectivityHolder(val connectivityManager: ConnectivityManager, val timeoutMillis: Long = 1000L) {
    /** The states of provider's network need while collected (trackNetwork). */
    fun track(provider: NetworkRequestProvider): Flow<Any> = callbackFlow { trackNetwork(this, this@ConnectivityHolder, provider) }
}

/** The shared default-network callback (API 30+): passes each change to every registered listener. */
object NetworkState : ConnectivityManager.NetworkCallback() {
    @JvmField
    val lock = Any()

    @JvmField
    val callbacks = LinkedHashMap<(Any) -> Unit, NetworkRequest>()

    @JvmField
    var capabilities: NetworkCapabilities? = null

    @JvmField
    var capabilitiesCached = false

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        val listeners = synchronized(lock) {
            capabilities = networkCapabilities
            capabilitiesCached = true
            callbacks.entries.toList()
        }
        for ((onState, request) in listeners) {
            onState(if (request.canBeSatisfiedBy(networkCapabilities)) NetworkMet else NetworkUnmet(7))
        }
    }

    override fun onLost(network: Network) {
        val listeners = synchronized(lock) {
            capabilities = null
            callbacks.keys.toList()
        }
        listeners.forEach { it(NetworkUnmet(7)) }
    }

    /** Drops onState; the last one out unregisters this callback and forgets the capabilities. */
    fun removeCallback(onState: (Any) -> Unit, connectivityManager: ConnectivityManager) {
        synchronized(lock) {
            if (callbacks.remove(onState) != null && callbacks.isEmpty()) {
                connectivityManager.unregisterNetworkCallback(this)
                capabilities = null
                capabilitiesCached = false
            }
        }
    }
}

/** Per-request network callback (before API 30): available capabilities are met, a loss is unmet. */
class CallbackHolder(private val onState: (Any) -> Unit) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) = onState(NetworkMet)

    override fun onLost(network: Network) = onState(NetworkUnmet(7))
}

/** WorkManager's constraints tracker over its network controllers. */
class TaskRunner(private val controllers: List<ConnectivityHolder>) {
    /**
     * NetworkMet while every controller reports met, else the first unmet state; repeats dropped.
     * Work without a network need stays met.
     */
    fun track(spec: WorkSpec): Flow<Any> {
        if (spec.networkRequest() == null || controllers.isEmpty()) return MutableStateFlow(NetworkMet)
        val flows = controllers.map { it.track(spec) }
        return combine(flows) { states -> states.firstOrNull { it != NetworkMet } ?: NetworkMet }.distinctUntilChanged()
    }
}

/** Waits for a spec's constraints to turn unmet. */
object WorkerExecutor {
    /** Suspends until spec's constraints are unmet and returns the stop reason. */
    suspend fun execute(tracker: TaskRunner, spec: WorkSpec): Int =
        (tracker.track(spec).first { it is NetworkUnmet } as NetworkUnmet).reason
}

/** Told of each constraint state of a tracked spec. */
fun interface WorkerDispatch {
    fun onStateChanged(spec: WorkSpec, state: Any)
}

/** WorkManager's ListenableWorker: work with an id, started as a future, stoppable. */
abstract class ListenableWorker(val id: UUID = UUID.randomUUID()) {
    @Volatile
    var stopped = false

    abstract fun startWork(): ListenableFuture<Any?>

    /** The foreground notification info; a worker that runs expedited must supply it. */
    open val foregroundInfoAsync: ListenableFuture<Any?>
        get() = Futures.immediateFailedFuture(IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for getForegroundInfoAsync()"))

    fun stop() {
        stopped = true
    }
}

/** Runs tasks on the main thread. */
class MainThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}

/** Runs tasks one after another on executor. */
class TaskQueue(val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.addLast(Runnable { try { command.run() } finally { next() } })
        if (active == null) next()
    }

    @Synchronized
    private fun next() {
        active = tasks.removeFirstOrNull()
        active?.let(executor::execute)
    }
}

/** WorkManager's task executor: the serial background queue and the main-thread executor. */
class TaskExecutor(val taskQueue: TaskQueue, val third: MainThreadExecutor = MainThreadExecutor())

/** The processor as the foreground queue: runs tasks on its own thread, records work shown in the foreground. */
class ForegroundManager : Executor {
    private val thread = Executors.newSingleThreadExecutor()
    val foregrounds = ConcurrentHashMap<UUID, Any>()

    override fun execute(command: Runnable) = thread.execute(command)

    fun startForeground(id: UUID, info: Any) {
        foregrounds[id] = info
    }
}

/** Moves work to the foreground: as a block it records token's info on the foreground queue. */
class ForegroundSetter(
    private val taskExecutor: TaskExecutor,
    private val token: UUID?,
    private val foreground: Any?,
    private val context: Context?,
) : () -> Any? {
    override fun invoke(): Any? {
        (taskExecutor.taskQueue.executor as ForegroundManager).startForeground(token!!, foreground!!)
        return null
    }

    /** Promotes worker with the ForegroundInfo it supplies (BackgroundJob.setForeground). */
    suspend fun update(context: Context, spec: WorkSpec, worker: ListenableWorker) =
        BackgroundJob.setForeground(worker, spec, taskExecutor, context)
}

/** WorkManager's worker wrapper: the context, spec and task executor of one run. */
class WorkRunner(val context: Context, val spec: WorkSpec, val taskExecutor: TaskExecutor)

/** executeAsync's resolver: runs block on executor unless cancelled first, settling the completer (kind is the merged tag). */
class FutureTask(private val executor: Executor, private val tag: String, private val block: () -> Any?, kind: Int) {
    fun attachCompleter(completer: ResultCompleter): Any {
        val cancelled = AtomicBoolean(false)
        completer.addCancellationListener({ cancelled.set(true) }, DirectExecutor.INSTANCE)
        executor.execute {
            if (!cancelled.get()) {
                try {
                    completer.set(block())
                } catch (t: Throwable) {
                    completer.setException(t)
                }
            }
        }
        return tag
    }
}

/** AndroidX CallbackToFutureAdapter. */
object FutureFactory {
    /** Hands a completer to resolver and returns the future it settles. */
    @JvmStatic
    fun create(resolver: FutureTask): ListenableFuture<Any?> {
        val completer = ResultCompleter()
        val future = CompleterFuture(completer)
        completer.mutableState = future
        completer.cancelState = resolver.javaClass
        try {
            completer.cancelState = resolver.attachCompleter(completer)
        } catch (e: Exception) {
            completer.fail(e)
        }
        return future
    }
}

/** The future a ResultCompleter settles; cancelling it tells the completer's listeners. */
class CompleterFuture(completer: ResultCompleter) : ForwardingListenableFuture<Any?>() {
    private val completer = WeakReference(completer)
    val delegate: FutureBase<Any?> = completer.future

    override fun delegate(): ListenableFuture<Any?> = delegate

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        val cancelled = delegate.cancel(mayInterruptIfRunning)
        if (cancelled) completer.get()?.maybeCompletedOrFailed?.set(null)
        return cancelled
    }
}
