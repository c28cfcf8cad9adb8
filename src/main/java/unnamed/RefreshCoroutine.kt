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
