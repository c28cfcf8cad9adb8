/*
 * Suspend helpers that deliver results through callbacks or return values: one refreshes and reads
 * the server catalog, one stores a worker's execution result and cancels a future, one hands a
 * database task to a runner, one performs an HTTPS GET that parses a JSON body, and one promotes a
 * worker to the foreground. The only state written outside the helpers is the activity's servers
 * field.
 */
package unnamed

import android.content.Context

import androidx.work.impl.workers.ConstraintTrackingWorker

import com.google.common.util.concurrent.ListenableFuture
import com.dalritra.app.catalog.Catalog
import com.dalritra.app.flutter.BlazeFlutterActivity

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONObject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

class BackgroundJob(private val request: Any?, private val activity: Any?, private val callback: Any?, completion: Any?, private val kind: Int) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit { companion object {
/**
 * Any throw from refreshing or reading the catalog goes to callback.error with code FETCH_FAILED
 * and returns early, so callback.success runs only after the rows are fully mapped.
 */
suspend fun fetchCatalog(request: RequestParams, activity: BlazeFlutterActivity, callback: ResultCallback) {
        val rows = try {
            // A forced request or a stale catalog refreshes it before the rows are read.
            if (request.get("force") == true || !Catalog.isFresh()) Catalog.refresh()
            val servers = Catalog.rows()
            activity.items = servers
            servers.map(BlazeFlutterActivity::serverToMap)
        } catch (e: Throwable) {
            callback.error("FETCH_FAILED", e.message, null)
            return
        }
        callback.success(rows)
    }
    suspend fun runCounted(
        taskRunner: TaskRunner,
        spec: WorkSpec,
        counter: AtomicInteger,
        future: ListenableFuture<*>,
    ) {
        // The counter holds the execute result before the future is cancelled.
        counter.set(WorkerExecutor.execute(taskRunner, spec))
        future.cancel(true)
    }

    suspend fun constrain(
        worker: ConstraintTrackingWorker,
        listenable: ListenableWorker,
        taskRunner: TaskRunner,
        spec: WorkSpec,
    ) = ConstraintTrackingWorker.runUnderConstraints(worker, listenable, taskRunner, spec)

    suspend fun runDatabase(
        database: androidx.work.impl.WorkDatabase_Impl,
        flow: FlowCollector<*>,
        tags: Array<String>,
        holder: Callable<Any?>,
    ) {
        coroutineScope(
            WorkDatabaseTask(database, flow, tags, holder, null)
        )
    }

    suspend fun fetchJson(
        endpoint: EndpointSource,
        headers: Map<String, String>,
        handler: JsonHandler,
        errorHandler: ErrorHandler,
    ) {
        var conn: javax.net.ssl.HttpsURLConnection? = null
        try {
            // A URL that isn't HTTPS fails this cast with ClassCastException, which the catch
            // below passes to errorHandler.
            conn = EndpointSource.url(endpoint).openConnection() as javax.net.ssl.HttpsURLConnection
            conn.requestMethod = "GET"
            conn.setRequestProperty("Accept", "application/json")
            // Caller headers are set after Accept, so a caller-supplied Accept overwrites the
            // default.
            headers.forEach { (key, value) -> conn.setRequestProperty(key, value) }
            val status = conn.getResponseCode()
            // Only status 200 reads the body; for example, a 404 reaches errorHandler as "Bad
            // response code: 404".
            if (status == javax.net.ssl.HttpsURLConnection.HTTP_OK) {
                val stream = conn.inputStream
                val reader = BufferedReader(InputStreamReader(stream))
                val sb = StringBuilder()
                var line: String?
                while (true) {
                    line = reader.readLine()
                    if (line == null) break
                    // readLine drops line terminators, so the lines are joined with no newlines
                    // between them.
                    sb.append(line)
                }
                reader.close()
                stream.close()
                // Invalid JSON, or a throw from the handler itself, is caught below and reported
                // through errorHandler.
                handler.invoke(JSONObject(sb.toString()))
            } else {
                errorHandler.invoke("Bad response code: $status")
            }
        } catch (e: Exception) {
            // Exceptions with a null message are reported by their toString text.
            errorHandler.invoke(e.message ?: e.toString())
        } finally {
            // disconnect also closes the response stream, so a read that failed midway releases it.
            conn?.disconnect()
        }
    }

    suspend fun setForeground(
        worker: ListenableWorker,
        spec: WorkSpec,
        taskExecutor: TaskExecutor,
        context: Context,
    ): Any? {
        // A worker that supplies no ForegroundInfo fails with an error naming spec.workerName.
        val foreground = FutureAwaiter.await(worker.foregroundInfoAsync, worker)
            ?: throw IllegalStateException(
                "Worker was marked important (" + spec.workerName + ") but did not provide ForegroundInfo"
            )
        Logger.get()
        val token: UUID = worker.id
        val updatable = taskExecutor.taskQueue.executor as ForegroundManager
        return FutureAwaiter.await(
            FutureFactory.create(
                FutureTask(updatable, "setForegroundAsync", ForegroundSetter(taskExecutor, token, foreground, context), 4)
            )
        )
    }
}

    /** Launch block: kind 0 answers fetchAll through fetchCatalog; completion is unused. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fetchCatalog(request as RequestParams, activity as BlazeFlutterActivity, callback as ResultCallback)
    }
}
