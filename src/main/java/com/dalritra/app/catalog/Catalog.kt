/*
 * Keeps an in-memory catalog of free and premium servers from the backend, and falls back to a
 * JSON snapshot in preferences when no fetch succeeds. refresh fetches both tiers at once and
 * replaces only the tiers that answered. It then stamps the time and saves a snapshot, with
 * premium secrets removed. ensureLoaded, rows and resolve restore that snapshot only while both
 * tiers are empty. Premium servers that carry profiles are also kept by id, so ensureProfile and
 * fillFromMemory can copy secrets into rows that lack them, such as the persisted selection.
 */
package com.dalritra.app.catalog

import com.dalritra.app.net.Backend
import com.dalritra.app.net.ServerList
import com.dalritra.app.net.ServerQuery
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.PrefsHolder
import java.util.concurrent.ConcurrentHashMap

/**
 * The server catalog: the free and premium tiers plus the backend's ordered
 * "Smart Connect" picks for each tier.
 */
object Catalog {
    // In-memory copies of premium servers that carry their profile secrets.
    private val premiumProfiles = ConcurrentHashMap<Int, Server>()
    /**
     * Set by select and by the first successful read in selected, and never cleared here, so later
     * reads skip preferences.
     */
    @Volatile private var selectedCache: Server? = null

    // Raw catalog, last successful response or persistent offline snapshot.
    @Volatile private var free: List<Server> = emptyList()
    @Volatile private var premium: List<Server> = emptyList()
    @Volatile private var smartFree: List<Int> = emptyList()
    @Volatile private var smartPremium: List<Int> = emptyList()
    /**
     * Stays 0 until a refresh succeeds, and restoring a snapshot does not change it, so isFresh is
     * false for snapshot-only data.
     */
    @Volatile private var fetchedAt: Long = 0

    // Servers of the tier in the backend's Smart order, or the first eight when no Smart id matches.
    fun pool(premium: Boolean): List<Server> {
        val ids = if (premium) smartPremium else smartFree
        val all = if (premium) this.premium else this.free
        val byId = all.associateBy { it.id }
        // For example, Smart ids [7, 99] over servers with ids 3 and 7 give [server 7]. Unknown
        // ids are dropped.
        val ordered = ids.mapNotNull { byId[it] }
        // With no matching ids the first eight servers in list order are used. An empty tier
        // yields an empty pool.
        return ordered.ifEmpty { all.take(8) }
    }

    fun freeServers(): List<Server> = free
    fun premiumServers(): List<Server> = premium

    private fun <T> orEmpty(list: List<T>?): List<T> = if (list != null) list else emptyList()

    /** Downloads both tiers. False if neither tier could be fetched. */
    suspend fun refresh(): Boolean = coroutineScope {
        // Both awaits finish before any field is written, so a failed tier keeps its previous list
        // and Smart ids.
        val freeDeferred = async(Dispatchers.IO) { fetchTier("free") }
        val premiumDeferred = async(Dispatchers.IO) { fetchTier("premium") }
        val freeResponse = freeDeferred.await()
        val premiumResponse = premiumDeferred.await()
        // When both tiers fail, nothing changes, and fetchedAt and the snapshot keep their old
        // values.
        if (freeResponse == null && premiumResponse == null) return@coroutineScope false
        if (freeResponse != null) {
            free = freeResponse.servers.map(Server::from)
            smartFree = freeResponse.smart
        }
        if (premiumResponse != null) {
            premium = premiumResponse.servers.map(Server::from)
            smartPremium = premiumResponse.smart
            // Entries are only added or overwritten here, so profiles of servers gone from a newer
            // list remain until forgetPremiumProfiles.
            premium.filter(Server::getHasProfile).forEach { server -> premiumProfiles[server.id] = server }
        }
        // Set even when only one tier answered.
        fetchedAt = System.currentTimeMillis()
        saveSnapshot()
        true
    }

    private suspend fun fetchTier(tier: String): ServerList? {
        return Backend.quietly { api -> api.servers(query(tier)) }
    }

    private fun query(tier: String? = null, id: Int? = null): ServerQuery {
        val clientId = PrefsHolder.clientId()
        val token = PrefsHolder.store.getString("purchase_token", "").orEmpty()
        val product = PrefsHolder.store.getString("purchase_product", "").orEmpty()
        // Blank purchase values are sent as null rather than empty strings.
        return ServerQuery(tier, id, clientId, token.takeIf(String::isNotBlank), product.takeIf(String::isNotBlank))
    }

    private fun restoreSnapshot() {
        val snapshot = runCatching {
            gson.fromJson(PrefsHolder.readString(SNAPSHOT_KEY), Snapshot::class.java)
        }.getOrNull() ?: return
        // Gson can leave missing JSON fields null despite the non-null types, so each list goes
        // through orEmpty.
        free = orEmpty(snapshot.free)
        premium = orEmpty(snapshot.premium)
        smartFree = orEmpty(snapshot.smartFree)
        smartPremium = orEmpty(snapshot.smartPremium)
    }

    private fun saveSnapshot() {
        runCatching {
            // Only premium servers are stripped before writing; free servers are stored as they
            // are.
            val safePremium = premium.map(Server::withoutSecrets)
            PrefsHolder.writeString(
                SNAPSHOT_KEY,
                gson.toJson(Snapshot(free, safePremium, smartFree, smartPremium)),
            )
        }
    }

    suspend fun ensureLoaded() {
        if (isFresh()) return
        // The snapshot is read only when refresh fails and memory holds no servers, so fetched
        // data is never replaced by older stored data.
        if (!refresh() && free.isEmpty() && premium.isEmpty()) restoreSnapshot()
    }

    suspend fun ensureProfile(server: Server, oneTryMax: Int = 1): Boolean {
        if (server.hasProfile) return true
        premiumProfiles[server.id]?.let { saved ->
            server.copySecretsFrom(saved)
            return true
        }
        // With oneTryMax 3 this makes up to three requests, 1.5 s apart, with no wait after the
        // last one. Zero or a negative value still makes one attempt.
        repeat(oneTryMax.coerceAtLeast(1)) { attempt ->
            val response = withContext(Dispatchers.IO) {
                Backend.quietly { api -> api.profile(query(id = server.id)) }
            }
            // A null response, or one with a blank profile, counts as a failed attempt.
            if (!response?.profile.isNullOrBlank()) {
                val full = Server.from(response!!)
                premiumProfiles[server.id] = full
                server.copySecretsFrom(full)
                return true
            }
            if (attempt < oneTryMax - 1) delay(1_500)
        }
        return false
    }

    fun fillFromMemory(server: Server): Boolean {
        if (server.hasProfile) return true
        val config = premiumProfiles[server.id] ?: return false
        server.copySecretsFrom(config)
        return true
    }

    fun forgetPremiumProfiles() {
        premiumProfiles.clear()
    }

    /**
     * True for five minutes after the last successful refresh, and only while the free tier is
     * non-empty.
     */
    fun isFresh(): Boolean =
        free.isNotEmpty() && System.currentTimeMillis() - fetchedAt < FRESH_FOR_MS

    private const val FRESH_FOR_MS = 5 * 60_000L
    private const val SNAPSHOT_KEY = "catalog_snapshot"
    private val gson = Gson()
    /**
     * Read each time rows builds its Smart rows, so a new value shows on the next call.
     */
    @JvmStatic var smartLabel: String = "Smart Connect"

    /** Replaces a Smart row with the first server of its tier's pool. */
    fun resolve(server: Server?): Server? {
        if (server != null && server.isSmart) {
            if (free.isEmpty() && premium.isEmpty()) restoreSnapshot()
            // Returns null when the tier's pool is empty.
            return pool(server.premium).firstOrNull()
        }
        return server
    }

    /** A Smart row ahead of each tier's servers, when that tier has a Smart pick. */
    fun rows(): List<Server> {
        if (free.isEmpty() && premium.isEmpty()) restoreSnapshot()
        // The order is: free Smart row, free servers, premium Smart row, premium servers.
        return buildList {
            pool(premium = false).firstOrNull()
                ?.let { add(Server.smartRow(it, smartLabel)) }
            addAll(free)
            pool(premium = true).firstOrNull()
                ?.let { add(Server.smartRow(it, smartLabel)) }
            addAll(premium)
        }
    }

    @Volatile var active: Server? = null

    fun select(server: Server) {
        // The cache keeps the full object, but the stored JSON has no secrets, so after a restart
        // the selection needs fillFromMemory or ensureProfile.
        selectedCache = server
        PrefsHolder.store.edit()
            .putString("selected_server", gson.toJson(server.withoutSecrets()))
            .apply()
    }

    fun selected(): Server? {
        selectedCache?.let { return it }
        val raw = PrefsHolder.store.getString("selected_server", "").orEmpty()
        if (raw.isBlank()) return null
        // Bad JSON must not block the UI.
        return runCatching { gson.fromJson(raw, Server::class.java) }
            .getOrNull()
            ?.also { selectedCache = it }
    }

    /**
     * The shape written as JSON under SNAPSHOT_KEY and read back by restoreSnapshot.
     */
    class Snapshot(
        val free: List<Server>,
        val premium: List<Server>,
        val smartFree: List<Int>,
        val smartPremium: List<Int>,
    )
}
