// Stand-ins for the AndroidX DataStore pieces that runBackgroundTask kind 2 reads: a holder whose
// storage's data store exposes its values as a Flow, read once and copied by snapshot().
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

class TimerHolder(@JvmField val storage: Storage) {
    class Storage(@JvmField val dataStore: Store)

    class Store(@JvmField val data: Flow<Values>)

    class Values(private val values: Map<String, Any?>) {
        fun snapshot(): Map<String, Any?> = LinkedHashMap(values)
    }
}

object DataLoader {
    suspend fun <T> firstOrNull(flow: Flow<T>): T? = flow.firstOrNull()
}

object DefaultResult {
    @JvmField val empty: Map<String, Any?> = emptyMap()
}
