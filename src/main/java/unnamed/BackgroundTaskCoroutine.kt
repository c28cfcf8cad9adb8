/*
 * Runs one of several background jobs chosen by an integer kind, casting input to the type that
 * kind expects and returning the job's result or Unit. Kinds 0 to 2 delegate to a worker, a task
 * runner or a data store read. Kind 3 runs the update check during launch, and any other kind is
 * handled as a URI handler holder. An input of the wrong type throws ClassCastException at the
 * cast.
 */
package unnamed

import android.content.Context
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.dalritra.app.BuildConfig
import com.dalritra.app.R
import com.dalritra.app.launch.LaunchActivity
import com.dalritra.app.net.RemoteConfig
import com.dalritra.app.net.UpdatePlan

suspend fun runBackgroundTask(kind: Int, input: Any?): Any? {
    when (kind) {
        0 -> {
            val worker = input as ConstraintTrackingWorker
            return ConstraintTrackingWorker.runDelegate(worker)
        }

        1 -> {
            val runner = input as TaskRunner
            runner.run(TaskDispatcher.shared)
            return Unit
        }

        2 -> {
            // Returns the snapshot of the value from DataLoader.firstOrNull, or
            // DefaultResult.empty when that value is null.
            val data = (input as TimerHolder).storage.dataStore.data
            return DataLoader.firstOrNull(data)?.snapshot() ?: DefaultResult.empty
        }

        3 -> {
            // Waits up to 6 seconds, then offers an update when the remote config asks for one;
            // otherwise the launch continues
            val activity = input as LaunchActivity
            FutureAwaiter.awaitWithTimeout(6000L, RefreshCoroutine(2, null, 2))
            val update: UpdatePlan = RemoteConfig.getCurrent().update
            // All three conditions must hold: the mode is not "off", minBuild is above the
            // VERSION_CODE and the activity is not finishing. Else launch continues through
            // openFlutterActivity().
            if (update.mode != "off" && BuildConfig.VERSION_CODE < update.minBuild && !activity.isFinishing) {
                val builder = DialogBuilder(activity)
                val force = update.mode == "force"
                val params = builder.params as DialogParams
                var title = update.title
                // A null or empty title falls back to a string resource, and the message does the
                // same below.
                if (title.isNullOrEmpty()) title = activity.getString(R.string.update_title_default)
                params.title = title
                val context: Context = params.context
                var message = update.message
                if (message.isNullOrEmpty()) message = activity.getString(R.string.update_message_default)
                params.message = message
                // The dialog cannot be cancelled, so it closes only through its buttons. With mode
                // "force" the negative button reads quit, otherwise later, and both listeners
                // receive the force flag.
                params.cancelable = false
                val positiveListener = UpdateNowListener(activity, update, force)
                var labelRes = R.string.update_now
                params.positiveText = context.getText(labelRes)
                params.positiveListener = positiveListener
                labelRes = if (force) R.string.update_quit else R.string.update_later
                val negativeListener = UpdateLaterListener(force, activity)
                params.negativeText = context.getText(labelRes)
                params.negativeListener = negativeListener
                builder.create().show()
            } else activity.openFlutterActivity()
            return Unit
        }

        else -> {
            val handler = (input as UriHandlerHolder).handler
            return handler.handle()
        }
    }
}

/** Suspend block for launch that runs runBackgroundTask(kind, input); completion is unused. */
class BackgroundTaskCoroutine(private val input: Any?, completion: Any?, private val kind: Int) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        runBackgroundTask(kind, input)
    }
}
