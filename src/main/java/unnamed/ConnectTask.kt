package unnamed

import com.dalritra.app.catalog.Catalog
import com.dalritra.app.flutter.BlazeFlutterActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Launch block of the dalritra/vpn connect calls that name no server. Kind 0
 * (ensureServerAndConnect) selects the first catalogue row when nothing is selected yet and answers
 * with that server; kind 1 (selectAndConnect without an id) answers true. Both then connect the
 * selected server through connectSelected, whose toasts report what follows. completion is the
 * compiled lambda's and unused.
 */
class ConnectTask(
    private val result: ResultCallback,
    private val activity: BlazeFlutterActivity,
    completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            Catalog.ensureLoaded()
            val server = Catalog.selected() ?: Catalog.rows().firstOrNull()?.also { Catalog.select(it) }
            if (server == null) {
                result.error("NO_SERVER", "No server in catalogue", null)
                return
            }
            result.success(BlazeFlutterActivity.serverToMap(server))
        } else {
            result.success(true)
        }
        activity.connectSelected(null)
    }
}
