/*
 * These suspend functions each drive one asynchronous step: connecting the VPN to a chosen server,
 * bridging flows into channels, reading and updating a state store through a queued actor,
 * completing a result holder, watching files, tracking network conditions, confirming purchases,
 * relaying permission callbacks and running background workers. Callback-based sources are turned
 * into sends on a ProducerScope channel and are released by awaitClose once the consumer closes
 * that channel. Registration state lives in shared objects such as FileWatcher and NetworkState,
 * so every add must be paired with its matching removal.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.view.InputEvent
import com.android.billingclient.api.Purchase
import com.dalritra.app.R
import com.dalritra.app.catalog.Catalog
import com.dalritra.app.catalog.Server
import com.dalritra.app.flutter.BlazeFlutterActivity
import com.dalritra.app.net.Backend
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onClosed
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.withContext
import unnamed.AtomicCounter
import unnamed.CallbackHolder
import unnamed.ConnectResult
import unnamed.ConnectivityHolder
import unnamed.CurrentSurface
import unnamed.DataState
import unnamed.EntryKey
import unnamed.EntryStore
import unnamed.FileWatcher
import unnamed.FinalState
import unnamed.FlowHolder
import unnamed.ForegroundSetter
import unnamed.WorkSpec
import unnamed.Logger
import unnamed.MainThreadExecutor
import unnamed.NetworkMet
import unnamed.NetworkRequestProvider
import unnamed.NetworkState
import unnamed.NetworkUnmet
import unnamed.PermissionHolder
import unnamed.ProducerJob
import unnamed.PurchaseCallback
import unnamed.ReadFailedState
import unnamed.Registry
import unnamed.ResultCompleter
import unnamed.SendTask
import unnamed.ListenableWorker
import unnamed.TaskRunner
import unnamed.UninitializedState
import unnamed.VpnPermissionGate
import unnamed.VpnStarter
import unnamed.WorkRunner
import unnamed.WorkerDispatch
import unnamed.FutureAwaiter

private const val PREMIUM_PROFILE_TRIES = 6
private const val FREE_PROFILE_TRIES = 1

/**
 * Resolves the requested server, or the selected one when none is given, then asks VpnService for
 * consent and starts the connection, reporting the outcome through handleConnectResult. If the
 * profile cannot be ensured, it resets startedAt, shows a toast, calls pollStatus and returns
 * without reporting any result.
 */
suspend fun BlazeFlutterActivity.connectSelected(requested: Server?) {
        Catalog.ensureLoaded()
        val server = Catalog.resolve(requested ?: Catalog.selected())
        if (server != null) {
            // Premium servers get up to PREMIUM_PROFILE_TRIES profile requests and all others
            // FREE_PROFILE_TRIES.
            val tries = if (server.premium) PREMIUM_PROFILE_TRIES else FREE_PROFILE_TRIES
            if (!Catalog.ensureProfile(server, tries)) {
                startedAt = 0L
                showToast(getString(if (server.premium) R.string.blaze_toast_premium_required
                else R.string.blaze_toast_bad_config))
                pollStatus()
                return
            }
        }
        var result = ConnectResult.FAILED
        val resolved = Catalog.resolve(server)
        if (resolved == null) {
            result = ConnectResult.NO_SERVER
        } else {
            Catalog.fillFromMemory(resolved)
            // A failing prepare() leaves the result at FAILED.
            val prepared = runCatching { VpnService.prepare(this) }
            if (prepared.isSuccess) {
                val consent = prepared.getOrNull()
                // VpnService.prepare returns an Intent while the user has not yet granted VPN
                // consent and null once consent exists, so only the null case goes on to start the
                // tunnel.
                if (consent != null) {
                    VpnStarter.permissionIntent = consent
                    result = ConnectResult.NEEDS_PERMISSION
                } else {
                    // setActive and beginSession run before the start call, so they have already
                    // taken effect even when the start throws and the result becomes FAILED.
                    Catalog.active = resolved
                    VpnPermissionGate.beginSession()
                    result = try {
                        if (resolved.usesOneConnect) VpnStarter.startOneConnect(this, resolved)
                        else VpnStarter.startOpenVpn(this, resolved)
                    } catch (e: Throwable) {
                        ConnectResult.FAILED
                    }
                }
            }
        }
        handleConnectResult(result)
    }

/**
 * Runs the residue's collection inside a ProducerJob that writes into a fresh channel built from
 * the holder's capacity and overflow policy, then re-emits everything from that producer into
 * collector. ATOMIC start means the producer body begins running even if cancellation arrives
 * before it is dispatched.
 */
suspend fun CoroutineScope.collectIntoScope(collector: FlowCollector<Any?>,
    residue: FlowHolder,
) {
    // Capacity -3 is replaced by -2 before the channel is built.
    val capacity = if (residue.capacity == -3) -2 else residue.capacity
    val channel = Channel<Any?>(capacity, residue.onBufferOverflow)
    val producer = ProducerJob(newCoroutineContext(residue.context), channel)
    producer.start(CoroutineStart.ATOMIC, producer) { residue.collectTo(this) }
    collector.emitAll(producer)
}

/**
 * Reads the current state on the store's own scope and emits its value, then follows the state
 * flow. An uninitialized state throws, a failed read rethrows its stored error, and a final state
 * ends collection without emitting anything.
 */
suspend fun FlowCollector<Any?>.emitStoreData(store: Registry) {
    val current = withContext(store.scope.coroutineContext) { store.readState() }
    when (current) {
        is DataState -> emit(current.value)
        is UninitializedState -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        is ReadFailedState -> throw current.error
        is FinalState -> return
    }
    // takeWhile ends collection at the first FinalState, and dropWhile skips leading emissions
    // that are the same instance already emitted above, so that value is not delivered twice.
    // onStart and onCompletion bracket the collection with onCollectStart and onCollectEnd.
    emitAll(
        store.stateHolder.stateFlow
            .onStart { store.onCollectStart() }
            .takeWhile { it !is FinalState }
            .dropWhile { it === current }
            .map { if (it is ReadFailedState) throw it.error else (it as DataState).value }
            .onCompletion { store.onCollectEnd() }
    )
}

/**
 * Packs the transform, an acknowledgement deferred, the current state and the caller's context
 * into a SendTask, queues it on the actor's channel and suspends until the acknowledgement
 * completes.
 */
suspend fun CoroutineScope.sendWhenReady(registry: Registry, transform: suspend (Any?) -> Any?): Any? {
        val ack = CompletableDeferred<Any?>()
        val request = SendTask(transform, ack, registry.stateHolder.currentState(), coroutineContext)
        val actor = registry.actor
        @Suppress("UNCHECKED_CAST")
        val result = (actor.second as Channel<Any?>).trySend(request)
        // A closed channel rethrows its close cause, or a ClosedSendChannelException if it closed
        // normally; check then throws IllegalStateException for any other failed send.
        result.onClosed { throw it ?: ClosedSendChannelException("Channel was closed normally") }
        check(result.isSuccess)
        // The first queued message starts the consumer.
        if (((actor.third as AtomicCounter).counter as AtomicInteger).getAndIncrement() == 0) {
            (actor.first as CoroutineScope).launch { actor.processQueue() }
        }
        return ack.await()
    }

/**
 * Wraps key.fetch(passive) in a suspend lambda and returns whatever runner.execute yields for it.
 */
suspend fun EntryStore.delayThenFetch(key: EntryKey, passive: Long?): Any? {
    return runner.execute { key.fetch(passive) }
}

/**
 * Runs block in scope and stores its value through set; any other throwable is passed to
 * setException. The kotlinx CancellationException is an alias of the java.util.concurrent one, so
 * coroutine cancellation is handled by the first catch.
 */
suspend fun ResultCompleter.completeWith(scope: CoroutineScope, block: suspend CoroutineScope.() -> Any?) {
        try {
            set(scope.block())
        } catch (cancelled: CancellationException) {
            attemptedSetting = true
            val future = mutableState
            // cancel(true) returns false when the delegate has already completed, and in that case
            // the three state fields are kept.
            if (future != null && future.delegate.cancel(true)) {
                cancelState = null
                mutableState = null
                maybeCompletedOrFailed = null
            }
        } catch (t: Throwable) {
            setException(t)
        }
    }

/**
 * Forwards the URI and the optional input event unchanged to client.registerSource.
 */
suspend fun CurrentSurface.handleUri(uri: Uri, event: InputEvent?) {
        client.registerSource(uri, event)
    }

/**
 * The listener signals only for change events whose name matches the watched file. Watchers are
 * keyed by the canonical parent path, so different spellings of one directory share a single
 * watcher. trySendBlocking blocks the watcher's thread while the channel is full.
 */
suspend fun watchFile(channel: ProducerScope<Unit>, file: File) {
        val onChange: (String?) -> Unit = { name -> if (name == file.name) channel.trySendBlocking(Unit) }
        val dir = file.parentFile!!.canonicalFile.path
        synchronized(FileWatcher.lock) {
            val watcher = FileWatcher.watchers.getOrPut(dir) { FileWatcher(dir) }
            watcher.mutex.add(onChange)
            // The first listener on a directory starts its watcher.
            if (watcher.mutex.size == 1) watcher.startWatching()
        }
        val release = { FileWatcher.release(dir, onChange) }
        // The initial Unit lets collectors read the file once at start, before any change is
        // reported.
        channel.send(Unit)
        channel.awaitClose { release() }
    }

/**
 * A null network request closes the channel at once without emitting anything. Otherwise a state
 * is reported when the request is registered, and each later callback state is passed on until the
 * channel closes.
 */
suspend fun trackNetwork(channel: ProducerScope<Any>, connectivity: ConnectivityHolder, provider: NetworkRequestProvider) {
    val request = provider.networkRequest()
    if (request == null) {
        channel.close()
        return
    }
    // If no state arrives within timeoutMillis, NetworkUnmet is sent; every reported state cancels
    // this job first.
    val timeoutJob = channel.launch {
        delay(connectivity.timeoutMillis)
        channel.trySend(NetworkUnmet(7))
    }
    val onState: (Any) -> Unit = { result ->
        timeoutJob.cancel()
        channel.trySend(result)
    }
    val connectivityManager = connectivity.connectivityManager
    val unregister: () -> Unit
    // Android 11+ shares one default-network callback; older releases register one callback per request.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // The callbacks map is keyed by listener, and only the first entry registers NetworkState
        // with the ConnectivityManager. Capabilities are fetched once and then reused, and each
        // new request immediately gets a met or unmet state from canBeSatisfiedBy.
        synchronized(NetworkState.lock) {
            val wasEmpty = NetworkState.callbacks.isEmpty()
            NetworkState.callbacks[onState] = request
            if (wasEmpty) {
                Logger.get()
                connectivityManager.registerDefaultNetworkCallback(NetworkState)
            }
            Logger.get()
            val networkCapabilities =
                if (NetworkState.capabilitiesCached) NetworkState.capabilities
                else connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    .also { NetworkState.capabilities = it; NetworkState.capabilitiesCached = true }
            onState(if (request.canBeSatisfiedBy(networkCapabilities)) NetworkMet else NetworkUnmet(7))
        }
        unregister = { NetworkState.removeCallback(onState, connectivityManager) }
    } else {
        // A TooManyRequestsException is matched by class name and reported as unmet, and any other
        // RuntimeException is rethrown. The registered flag stops unregister from removing a
        // callback that was never added.
        val callback = CallbackHolder(onState)
        var registered = false
        try {
            Logger.get()
            connectivityManager.registerNetworkCallback(request, callback)
            registered = true
        } catch (e: RuntimeException) {
            if (!e.javaClass.name.contains("TooManyRequestsException")) {
                throw e
            }
            Logger.get()
            onState(NetworkUnmet(7))
        }
        unregister = { if (registered) connectivityManager.unregisterNetworkCallback(callback) }
    }
    channel.awaitClose { unregister() }
}

/**
 * Confirms the purchase through Backend.quietly with this callback, then refreshes the catalog
 * once that call has returned.
 */
suspend fun PurchaseCallback.quietly(purchase: Purchase, handler: String?) {
        Backend.quietly { Backend.confirmPurchase(purchase, handler, this@quietly) }
        Catalog.refresh()
    }

/**
 * The inline Executor runs each callback directly on the thread that delivers it. awaitClose
 * unregisters the same listener instance that was registered.
 */
suspend fun PermissionHolder.requestPermission(channel: ProducerScope<Any?>, activity: Activity) {
        val listener: (Any?) -> Unit = { channel.trySend(it) }
        address.registerCallback(activity, Executor { it.run() }, listener)
        channel.awaitClose { address.unregisterCallback(listener) }
    }

/**
 * Suspends for as long as the tracked flow emits, passing each state together with its spec to
 * onStateChanged.
 */
suspend fun WorkerDispatch.dispatchWork(resourceType: WorkSpec, token: TaskRunner) {
    token.track(resourceType).collect { state -> onStateChanged(resourceType, state) }
}

/**
 * After any foreground update, starts the worker and returns the result that
 * FutureAwaiter.await obtains from its future.
 */
suspend fun WorkRunner.runWorker(worker: ListenableWorker, updater: ForegroundSetter): Any? {
        // Expedited work on releases before 31 updates the foreground state on the main thread first.
        if (spec.expedited && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val mainThreadExecutor = taskExecutor.third as MainThreadExecutor
            withContext(mainThreadExecutor.asCoroutineDispatcher()) {
                updater.update(context, spec, worker)
            }
        }
        Logger.get()
        val future = worker.startWork()
        return FutureAwaiter.await(future, worker)
    }

/**
 * Launch block over this file's suspend functions, picked by kind: 0 connects the server given
 * (or the selected one) for the activity; 9 confirms a purchase (first) of a product (second) with
 * the backend, priced by its paid phase (third). completion is the compiled lambda's and unused.
 */
class SuspendTask(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    constructor(first: Any?, second: Any?, third: Any?, completion: Any?, kind: Int) : this(first, second, third, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> (second as BlazeFlutterActivity).connectSelected(first as Server?)
            9 -> PurchaseCallback.priced(third as PricingPhase?).quietly(first as Purchase, second as String?)
        }
    }
}
