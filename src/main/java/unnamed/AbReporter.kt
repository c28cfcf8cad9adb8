/*
 * Start-up report of the install's A/B variants and active day (launched by BlazeApp). The sent
 * values are stored under ab_reported / active_day_sent only once the backend took the batch, so a
 * failed send is retried at the next start.
 */
package unnamed

import com.dalritra.app.net.Backend
import com.dalritra.app.net.EventBatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AbReporter {
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The install's experiment variants, by experiment name. */
    @JvmStatic fun collect(): LinkedHashMap<String, String> = LinkedHashMap(ExperimentConfig.all())
}

/** Sends the changed parts (variants and/or day) as one EventBatch; completion is unused. */
class ReportTask(
    private val abChanged: Boolean,
    private val abJson: String,
    private val dayChanged: Boolean,
    private val today: String,
    private val collected: Map<String, String>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val batch = EventBatch(PrefsHolder.clientId(), collected.takeIf { abChanged }, today.takeIf { dayChanged })
        if (Backend.quietly { it.events(batch) } != true) return
        val edit = PrefsHolder.store.edit()
        if (abChanged) edit.putString("ab_reported", abJson)
        if (dayChanged) edit.putString("active_day_sent", today)
        edit.apply()
    }
}
