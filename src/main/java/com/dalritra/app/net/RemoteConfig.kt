/*
 * The app config from the backend (names, links, ad, update and OneConnect plans). Until a refresh
 * succeeds the blank default AppInfo is current.
 */
package com.dalritra.app.net

object RemoteConfig {
    @Volatile private var info = AppInfo()

    @JvmStatic fun getCurrent(): AppInfo = info

    /** Fetches the config; false (keeping the current one) when the backend could not answer. */
    suspend fun refresh(): Boolean {
        info = Backend.quietly { it.config() } ?: return false
        return true
    }
}
