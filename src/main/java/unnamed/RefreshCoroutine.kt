/*
 * Top-level suspend functions that forward to the catalog and remote config refresh calls.
 */
package unnamed

import com.dalritra.app.catalog.Catalog
import com.dalritra.app.net.RemoteConfig

suspend fun refreshCatalog() = Catalog.refresh()

/**
 * The block body discards the refresh result and returns Unit, unlike refreshRemoteConfigResult.
 */
suspend fun refreshRemoteConfig() {
    RemoteConfig.refresh()
}

suspend fun refreshRemoteConfigResult() = RemoteConfig.refresh()

/**
 * Suspend block for launch: kind 0 refreshes the remote config, 1 the catalog, 2 the remote
 * config as awaited at launch. arity and completion are the compiled lambda's and unused.
 */
class RefreshCoroutine(arity: Int, completion: Any?, private val kind: Int) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            0 -> refreshRemoteConfig()
            1 -> refreshCatalog()
            else -> refreshRemoteConfigResult()
        }
    }
}
