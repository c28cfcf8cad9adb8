/*
 * Stand-ins for the library types SharedUtils.kt names: Facebook SDK pieces (model configs and
 * their download, SDK state, request batch), Material's circular reveal, AndroidX core's edge
 * effect calls and lifecycle's saved state. Written from SharedUtils' calls.
 */
package unnamed

import android.animation.TypeEvaluator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.LruCache
import android.util.Property
import android.widget.EdgeEffect
import java.io.File
import java.net.URL
import java.util.concurrent.Executors
import kotlinx.coroutines.CompletableDeferred

/** Marker of the helper holders merged into SharedUtils. */
interface SharedContract

/** Logs a warning with the value appended to the message. */
object ImageLog {
    fun warn(message: String, value: Int, tag: String) {
        Log.w(tag, message + value)
    }
}

/** Messages with an index appended. */
object Messages {
    fun indexed(index: Int, prefix: String): String = prefix + index
}

/** A least-recently-used cache holding at most maxSize entries. */
class BoundedCache(maxSize: Int) : LruCache<Any, Any>(maxSize)

/** Facebook SDK: a model's use case, asset and rules locations, version and thresholds. */
class ModelConfig(
    val useCase: String,
    val assetUri: String,
    val rulesUri: String?,
    val versionId: Int,
    val thresholds: FloatArray?,
)

/** Facebook SDK: the threshold parser, one instance. */
class ThresholdParser {
    companion object {
        @JvmField
        val instance = ThresholdParser()
    }
}

/** Facebook SDK: where downloaded models live; null while the SDK has no context. */
object ModelStorage {
    @JvmField
    var context: Context? = null

    fun directory(): File? {
        val dir = File(context?.filesDir ?: return null, "facebook_ml/")
        return if (dir.exists() || dir.mkdirs()) dir else null
    }
}

/** Facebook SDK: on a ready model file, keeps it and runs the waiting handlers (kind is the merged tag). */
class ModelCallback(kind: Int, private val handlers: ArrayList<Any?>?) {
    var file: File? = null

    fun onFileReady(file: File) {
        this.file = file
        handlers?.forEach { (it as? Runnable)?.run() }
    }
}

/** Facebook SDK: downloads uri into file off the main thread, then reports the file there. */
class ModelDownloader(private val uri: String, private val file: File, private val callback: ModelCallback) {
    fun execute() {
        Executors.newSingleThreadExecutor().execute {
            // A failed download reports nothing, like the SDK's task.
            val ok = runCatching { URL(uri).openStream().use { input -> file.outputStream().use { input.copyTo(it) } } }.isSuccess
            if (ok) Handler(Looper.getMainLooper()).post { callback.onFileReady(file) }
        }
    }
}

/** Facebook SDK: thrown when the SDK is used before initialization. */
class SdkNotInitializedException(message: String) : RuntimeException(message)

/** A source of one value, given to the collector it is subscribed with; token marks the subscriber. */
fun interface TaskSource {
    fun subscribe(token: Any, collector: TaskCollector)
}

/** The token of a subscription that carries nothing. */
object UnitHolder

/** A task its collector settles; source is the subscription it came from. */
class CompletableTask {
    var source: TaskSource? = null
    val result = CompletableDeferred<Any?>()
}

/** Settles its task with the first value or failure (kind is the merged class's tag). */
class TaskCollector(kind: Int, private val task: CompletableTask) {
    fun onValue(value: Any?) = task.result.complete(value)

    fun onError(error: Throwable) = task.result.completeExceptionally(error)
}

/** Material: a reveal circle. */
class RevealInfo(val centerX: Float, val centerY: Float, val radius: Float)

/** Material: a view whose drawing is clipped to a reveal circle. */
interface Revealable {
    fun getRevealInfo(): RevealInfo?

    fun setRevealInfo(info: RevealInfo?)
}

/** Material: the animatable reveal circle of a Revealable. */
class RevealProperty : Property<Revealable, RevealInfo>(RevealInfo::class.java, "circularReveal") {
    override fun get(target: Revealable): RevealInfo? = target.getRevealInfo()

    override fun set(target: Revealable, value: RevealInfo?) = target.setRevealInfo(value)

    companion object {
        @JvmField
        val PROPERTY = RevealProperty()
    }
}

/** Material: interpolates centre and radius between two reveal circles. */
class RevealEvaluator : TypeEvaluator<RevealInfo> {
    override fun evaluate(fraction: Float, start: RevealInfo, end: RevealInfo) = RevealInfo(
        start.centerX + fraction * (end.centerX - start.centerX),
        start.centerY + fraction * (end.centerY - start.centerY),
        start.radius + fraction * (end.radius - start.radius),
    )

    companion object {
        @JvmField
        val EVALUATOR = RevealEvaluator()
    }
}

/** AndroidX core: EdgeEffect calls that exist from API 31. */
object EdgeEffectApi31 {
    fun distance(effect: EdgeEffect?): Float = effect!!.distance

    fun onPull(effect: EdgeEffect?, deltaDistance: Float, displacement: Float): Float =
        effect!!.onPullDistance(deltaDistance, displacement)
}

/** AndroidX core: the pull of older releases. */
object EdgeEffectLegacy {
    fun onPull(effect: EdgeEffect?, deltaDistance: Float, displacement: Float) =
        effect!!.onPull(deltaDistance, displacement)
}

/** AndroidX lifecycle: saved state held as key-value pairs. */
class StateHolder(initial: Map<String, Any?> = emptyMap()) {
    private val values = LinkedHashMap(initial)

    operator fun get(key: String): Any? = values[key]
}
