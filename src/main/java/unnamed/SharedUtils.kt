/*
 * Static helpers used across the program: mirroring bitmaps from EXIF orientation, parsing and
 * locally caching model configs, reveal animations, rebuilding state from bundles, edge-effect
 * calls that depend on the API level, argument checks, and byte-array and buffer operations. Every
 * member lives in the companion object, and the methods share no state with each other. Callers
 * are expected to rely on the thrown exceptions (IllegalArgumentException, NullPointerException,
 * IllegalStateException, GeneralSecurityException) to reject bad input. The model helpers form a
 * pair: parseModelConfig builds the ModelConfig that ensureModelCached takes.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.EdgeEffect
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.security.GeneralSecurityException

/** Assorted static helpers. */
abstract class SharedUtils : SharedContract {

  companion object {

    @JvmField
    var cachedMethod: Method? = null

    @JvmField
    var methodFetched: Boolean = false

    @JvmField
    val LOCK = Any()

    /**
     * This array and reservedParamNames are paired by index, so both must keep the same length and
     * order. Index 10 "ga_session_number" and index 13 "session_number" both pair with "_sno", and
     * indexes 11 and 14 both pair with "_sid".
     */
    @JvmField
    val reservedEventNames =
      arrayOf(
        "firebase_last_notification",
        "first_open_time",
        "first_visit_time",
        "last_deep_link_referrer",
        "user_id",
        "last_advertising_id_reset",
        "first_open_after_install",
        "lifetime_user_engagement",
        "session_user_engagement",
        "non_personalized_ads",
        "ga_session_number",
        "ga_session_id",
        "last_gclid",
        "session_number",
        "session_id"
      )

    /** Short forms of [reservedEventNames], in the same order. */
    @JvmField
    val reservedParamNames =
      arrayOf(
        "_ln",
        "_fot",
        "_fvt",
        "_ldl",
        "_id",
        "_lair",
        "_fi",
        "_lte",
        "_se",
        "_npa",
        "_sno",
        "_sid",
        "_lgclid",
        "_sno",
        "_sid"
      )

    /**
     * Applies the mirroring of the given EXIF orientation to the bitmap. Rotations are left
     * untouched. When a new bitmap is created, the source bitmap is recycled.
     */
    @JvmStatic
    fun applyExifOrientation(bitmap: Bitmap?, orientation: Int): Bitmap? {
      if (bitmap == null) {
        return null
      }
      // The first pass sorts the orientation. Normal and the rotations return the input unchanged.
      // The four mirrored values fall through to the matrix step. Any other value, including
      // ORIENTATION_UNDEFINED, is logged and also returned unchanged.
      when (orientation) {
        ExifInterface.ORIENTATION_NORMAL,
        ExifInterface.ORIENTATION_ROTATE_180,
        ExifInterface.ORIENTATION_ROTATE_90,
        ExifInterface.ORIENTATION_ROTATE_270 -> return bitmap
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL,
        ExifInterface.ORIENTATION_FLIP_VERTICAL,
        ExifInterface.ORIENTATION_TRANSPOSE,
        ExifInterface.ORIENTATION_TRANSVERSE -> {
          // Continue below
        }
        else -> {
          ImageLog.warn("Unknown EXIF orientation: ", orientation, "ImageUtils")
          return bitmap
        }
      }

      // Only the mirrored orientations reach this point
      val width = bitmap.width
      val height = bitmap.height
      // The scale is applied about the bitmap center so the mirrored image stays in place. For a
      // 100×50 bitmap the center is (50, 25), and a horizontal flip maps x to 100 − x, so pixel
      // column 10 lands at 90.
      val centerX = width / 2f
      val centerY = height / 2f
      val matrix = Matrix()
      // TRANSPOSE uses the same vertical flip as FLIP_VERTICAL, and TRANSVERSE uses the same
      // horizontal flip as FLIP_HORIZONTAL; no rotation is added for either.
      when (orientation) {
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
          matrix.setScale(-1f, 1f, centerX, centerY)
        }
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
          matrix.setScale(1f, -1f, centerX, centerY)
        }
        ExifInterface.ORIENTATION_TRANSPOSE -> {
          matrix.setScale(1f, -1f, centerX, centerY)
        }
        ExifInterface.ORIENTATION_TRANSVERSE -> {
          matrix.setScale(-1f, 1f, centerX, centerY)
        }
        else -> return bitmap
      }
      // With filter set to true, the scaled pixels are bilinearly filtered. createBitmap can
      // return the source instance itself, so recycling is guarded by the identity check to avoid
      // returning a recycled bitmap.
      val transformed = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
      if (transformed !== bitmap) {
        bitmap.recycle()
      }
      return transformed
    }

    const val ZERO = 0

    @JvmField
    val DEFAULT_INDEX: Int = 0

    @JvmField
    val cache = BoundedCache(11)

    /**
     * Parses a [ModelConfig] from a [JSONObject].
     *
     * Required: "use_case", "asset_uri", "version_id" and "thresholds". Optional: "rules_uri".
     * Returns `null` if the object is `null` or a required field is missing or invalid.
     * Threshold entries that cannot be read stay 0; if one cannot be parsed as a number, the
     * thresholds are `null`.
     *
     * @param json the JSON object to parse
     * @return new ModelConfig instance, or `null` if parsing fails
     */
    @JvmStatic
    fun parseModelConfig(json: JSONObject?): ModelConfig? {
      // config stays null unless every required read succeeds, so any exception caught by the
      // outer catch leads to a null return.
      var config: ModelConfig? = null
      if (json == null) {
        return null
      }
      try {
        // getString and getInt throw JSONException when a key is missing or cannot be converted,
        // and the outer catch turns that into null. rules_uri is read with optString and a null
        // fallback, so it may be absent.
        val useCase = json.getString("use_case")
        val assetUri = json.getString("asset_uri")
        val rulesUri = json.optString("rules_uri", null)
        val versionId = json.getInt("version_id")
        val parser = ThresholdParser.instance
        // getJSONArray throws when "thresholds" is absent, so the whole config is rejected, not
        // only its thresholds.
        val thresholdsJson: JSONArray? = json.getJSONArray("thresholds")
        var thresholds: FloatArray?
        if (!CrashShield.isObjectCrashing(ThresholdParser::class.java)) {
          try {
            if (!CrashShield.isObjectCrashing(parser) && thresholdsJson != null) {
              try {
                val values = FloatArray(thresholdsJson.length())
                thresholds = values
                val length = thresholdsJson.length()
                for (index in 0 until length) {
                  try {
                    // Example: ["0.2", "0.8"] gives [0.2f, 0.8f]. With ["0.2", "high"], toFloat
                    // throws NumberFormatException, which is not a JSONException, so it reaches
                    // the Throwable catch below and sets thresholds to null.
                    values[index] = thresholdsJson.getString(index).toFloat()
                  } catch (e: JSONException) {
                    // Unreadable entries stay 0
                  }
                }
              } catch (e: Throwable) {
                // Failures are reported to CrashShield against the parser instance here, and
                // against the ThresholdParser class in the outer catch.
                CrashShield.handleThrowable(parser, e)
                thresholds = null
              }
            } else {
              thresholds = null
            }
          } catch (e: Throwable) {
            CrashShield.handleThrowable(ThresholdParser::class.java, e)
            thresholds = null
          }
        } else {
          thresholds = null
        }
        config = ModelConfig(useCase, assetUri, rulesUri, versionId, thresholds)
      } catch (e: Exception) {
        // Missing or invalid fields yield null
      }
      return config
    }

    /**
     * Animates the reveal of the given view from its current [RevealInfo] to the given one.
     *
     * The caller must set a [RevealInfo] on the view before calling this method.
     *
     * @param view the view to reveal
     * @param centerX x coordinate of the circle's center
     * @param centerY y coordinate of the circle's center
     * @param endRadius Radius of circle, in pixels, to end the animation.
     * @return Animator object to run.
     */
    @JvmStatic
    fun createRevealAnimator(
      view: Revealable,
      centerX: Float, centerY: Float, endRadius: Float
    ): AnimatorSet {
      // This animator drives the view's RevealInfo property toward the target circle through
      // RevealEvaluator. It is built before the null check, so the check below only guards the
      // circular reveal, which needs the current radius.
      val trueRevealAnimator: Animator =
        ObjectAnimator.ofObject(
          view,
          RevealProperty.PROPERTY, RevealEvaluator.EVALUATOR,
          *arrayOf(RevealInfo(centerX, centerY, endRadius))
        )
      // The current radius becomes the start radius of the circular reveal. For example, a stored
      // radius of 0 with endRadius 300 grows the visible circle from 0 to 300 pixels. The center
      // coordinates are truncated to Int, so 12.7 becomes 12.
      val revealInfo: RevealInfo? = view.getRevealInfo()
      if (revealInfo == null) {
        throw IllegalStateException("Caller must set a non-null RevealInfo before calling this.")
      } else {
        val radius: Float = revealInfo.radius
        // The view must also be a View, or this cast throws ClassCastException.
        val circularRevealAnimator: Animator =
          ViewAnimationUtils.createCircularReveal(
            view as View, centerX.toInt(),
            centerY.toInt(), radius, endRadius
          )

        // Combine the two animations
        val animatorSet: AnimatorSet = AnimatorSet()
        animatorSet.playTogether(trueRevealAnimator, circularRevealAnimator)
        return animatorSet
      }
    }

    /**
     * Builds a [StateHolder] from a restored state, or from the default state when nothing was
     * restored.
     *
     * @throws IllegalStateException if the restored keys and values do not match
     */
    @JvmStatic
    fun restoreBundle(restoredState: Bundle?, defaultState: Bundle?): StateHolder {
      // Restored state takes priority over the default; when both are null, an empty StateHolder
      // is returned.
      if (restoredState == null) {
        if (defaultState == null) {
          return StateHolder()
        }
        // Default entries are copied key by key into a HashMap, so their order is not kept.
        val map: MutableMap<String, Any?> = HashMap()
        for (key: String in defaultState.keySet()) {
          map.put(key, defaultState.get(key))
        }
        return StateHolder(map)
      } else {
        // The class loader is set before the reads so the bundle can unparcel values whose classes
        // come from StateHolder's loader.
        restoredState.setClassLoader(StateHolder::class.java.getClassLoader()!!)
        // Restored state is held as two parallel lists under "keys" and "values". A missing list
        // or lists of different sizes are rejected with IllegalStateException.
        val keys: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("keys")
        val values: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("values")
        if (keys == null || values == null || keys.size != values.size) {
          throw IllegalStateException("Invalid bundle passed as restored state")
        }
        // The LinkedHashMap keeps the order of the keys list. Each key must be a String or the
        // cast throws ClassCastException, and a repeated key keeps its last value. Example: keys
        // ["a", "b"] with values [x, y] give {a=x, b=y}.
        val state: MutableMap<String, Any?> = LinkedHashMap()
        val size: Int = keys.size
        for (i: Int in 0 until size) {
          state.put(keys.get(i) as String, values.get(i))
        }
        return StateHolder(state)
      }
    }

  /**
   * Ensures a model is locally available. Files of other versions of the same use case are
   * deleted; the current file is used when present, otherwise it is downloaded.
   */
  @JvmStatic
  fun ensureModelCached(config: ModelConfig, list: ArrayList<Any?>?) {
    val useCase = config.useCase
    val versionId = config.versionId
    val dir = ModelStorage.directory()
    // A missing directory or an empty listing skips pruning, and the results of delete are
    // ignored.
    if (dir != null) {
      val files = dir.listFiles()
      if (files != null && files.isNotEmpty()) {
        // Pruning keeps only files whose names start with "<useCase>_<versionId>". With useCase
        // "ocr" and version 3, "ocr_2" and "ocr" are deleted and "ocr_3" is kept. "ocr_30" is also
        // kept, because it starts with "ocr_3". Files of other use cases are untouched.
        val prefix = "${useCase}_${versionId}"
        for (existing in files) {
          val fileName = existing.name
          if (fileName.substringBeforeLast('_') == useCase && !fileName.startsWith(prefix)) {
            existing.delete()
          }
        }
      }
    }
    val targetName = "${useCase}_${versionId}"
    val assetUri = config.assetUri
    val callback = ModelCallback(15, list)
    // The cached file is looked up under the same name. When directory() returns null, File treats
    // the name as a path on its own.
    val localFile = File(ModelStorage.directory(), targetName)
    // An existing file goes straight to the callback; otherwise the downloader is given the target
    // file and that same callback.
    if (localFile.exists()) {
      callback.onFileReady(localFile)
    } else {
      ModelDownloader(assetUri, localFile, callback).execute()
    }
  }

    @JvmStatic
    fun getEdgeDistance(effect: EdgeEffect?): Float {
      // EdgeEffect distance is only queried from API 31; older releases report 0.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        return EdgeEffectApi31.distance(effect)
      }
      return 0.0f
    }

    @JvmStatic
    fun requireNotEmpty(arg: String, name: String?) {
      // Only the empty string fails; a blank string such as " " passes.
      if (arg.length <= 0) {
        val message: String = "Argument '" + name + "' cannot be empty"
        throw IllegalArgumentException(message.toString())
      }
    }

    @JvmStatic
    fun requireNoNullRequests(container: RequestBatch) {
      // Null elements are checked before emptiness. A container holding a null throws
      // NullPointerException, and an empty container throws IllegalArgumentException.
      val iterator: Iterator<*> = container.iterator()
      while (iterator.hasNext()) {
        if (iterator.next() == null)
          throw NullPointerException("Container 'requests' cannot contain null values")
      }
      if (container.isEmpty())
        throw IllegalArgumentException("Container 'requests' cannot be empty".toString())
    }

    @JvmStatic
    fun requireNotNullOrEmpty(value: String?, name: String?) {
      // Both null and "" fail; a whitespace-only string passes.
      if (value == null || value.length <= 0) {
        val message: String = "Argument '" + name + "' cannot be null or empty"
        throw IllegalArgumentException(message.toString())
      }
    }

    /** Pulls the edge effect; below API 31 the consumed distance is the whole delta. */
    @JvmStatic
    fun onEdgePull(effect: EdgeEffect?, deltaDistance: Float, displacement: Float): Float {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        return EdgeEffectApi31.onPull(effect, deltaDistance, displacement)
      }
      // On older releases the legacy pull's result is not used, and the whole delta is reported as
      // consumed.
      EdgeEffectLegacy.onPull(effect, deltaDistance, displacement)
      return deltaDistance
    }

    @JvmStatic
    fun ensureSdkInitialized() {
      // Reads the shared initialized flag and throws until the flag has been set.
      if (!SdkInitializer.initialized) {
        val message =
          "The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first."
        throw SdkNotInitializedException(message)
      }
    }

    @JvmStatic
    fun toTask(source: TaskSource): CompletableTask {
      // The source is attached to the task before subscribing. The task is returned right after
      // subscribe, while the TaskCollector keeps a reference to it.
      val task: CompletableTask = CompletableTask()
      task.source = source
      val collector: TaskCollector = TaskCollector(8, task)
      source.subscribe(UnitHolder, collector)
      return task
    }

    @JvmStatic
    fun requireNonNullElements(count: Int, elements: Array<Any?>?) {
      // Only the first count elements are checked, so count 0 never touches elements even if it is
      // null. A count larger than the array throws ArrayIndexOutOfBoundsException.
      for (index: Int in 0 until count) {
        if (elements!![index] == null) {
          val message: String = Messages.indexed(index, "at index ")
          throw NullPointerException(message)
        }
      }
    }

    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun concatBytes(vararg chunks: ByteArray?): ByteArray? {
      // The first pass sums the chunk sizes. Comparing length with Int.MAX_VALUE minus the next
      // size before adding prevents wraparound. Example: sizes 3 and 5 give a length of 8, and the
      // chunks are then copied at positions 0 and 3. A null chunk throws NullPointerException at
      // the !!.
      var length: Int = 0
      val count: Int = chunks.size
      for (i: Int in 0 until count) {
        val chunk: ByteArray? = chunks[i]
        if (length > (Int.MAX_VALUE - chunk!!.size)) {
          throw GeneralSecurityException("exceeded size limit")
        }
        length += chunk.size
      }
      val result: ByteArray? = ByteArray(length)
      var position: Int = ZERO
      var index: Int = ZERO
      while (index < count) {
        val chunk: ByteArray? = chunks[index]
        val size: Int = chunk!!.size
        System.arraycopy(chunk, ZERO, result, position, size)
        position += size
        index++
      }
      return result
    }

    /** Returns the xor of the 16 bytes of `data` starting at `offset` with the first 16 bytes of `block`. */
    @JvmStatic
    fun xorBlock16(offset: Int, data: ByteArray?, block: ByteArray?): ByteArray? {
      // Requires offset ≤ data.size − 16, so for 20 bytes of data the largest offset is 4. block
      // must hold at least 16 bytes.
      if (data!!.size - 16 < offset) {
        throw IllegalArgumentException(
          "That combination of buffers, offsets and length to xor " +
            "result in out-of-bond accesses."
        )
      }
      val result: ByteArray? = ByteArray(16)
      for (index: Int in 0 until 16) {
        // Each byte is widened to Int for the xor and narrowed back, which keeps the low 8 bits
        // exactly.
        result!![index] = (data!![index + offset]!!.toInt() xor block!![index]!!.toInt()).toByte()
      }
      return result
    }

    /**
     * xor input1 and input2 and puts the result in output. `output = input1 xor input2 `
     */
    @JvmStatic
    fun xorBuffers(
      output: ByteBuffer?,
      input1: ByteBuffer?,
      input2: ByteBuffer?,
      length: Int
    ) {
      // Every buffer must have at least length bytes remaining, and a negative length is rejected.
      if ((length < 0 || input1!!.remaining() < length) ||
        (input2!!.remaining() < length || output!!.remaining() < length)
      ) {
        throw IllegalArgumentException(
          "That combination of buffers, offsets and length to xor " +
            "result in out-of-bond accesses."
        )
      }
      // Relative get and put advance the position of all three buffers by length; a length of 0
      // leaves them unchanged.
      for (index: Int in 0 until length) {
        output!!.put((input1!!.get().toInt() xor input2!!.get().toInt()).toByte())
      }
    }
  }
}
