/*
 * Stand-ins for the Room and settings-fetch pieces BackgroundJob.kt drives: the observing query
 * flow of a WorkManager database, and the endpoint and callbacks of a JSON fetch.
 */
package unnamed

import androidx.work.impl.WorkDatabase_Impl
import java.net.URL
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Room's observing query flow: emits query's result at once and again after each change to one of
 * tables, until cancelled (completion is the compiled lambda's and unused).
 */
class WorkDatabaseTask(
    private val database: WorkDatabase_Impl,
    private val flow: FlowCollector<*>,
    private val tables: Array<String>,
    private val query: Callable<Any?>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val changes = Channel<Unit>(Channel.CONFLATED)
        val observer = Runnable { changes.trySend(Unit) }
        changes.trySend(Unit)
        database.addObserver(tables, observer)
        try {
            @Suppress("UNCHECKED_CAST")
            for (change in changes) (flow as FlowCollector<Any?>).emit(query.call())
        } finally {
            database.removeObserver(observer)
        }
    }
}

/** Where a settings fetch goes. */
class EndpointSource(val address: String) {
    companion object {
        @JvmStatic
        fun url(endpoint: EndpointSource) = URL(endpoint.address)
    }
}

typealias JsonHandler = suspend (JSONObject) -> Unit
typealias ErrorHandler = suspend (String) -> Unit
