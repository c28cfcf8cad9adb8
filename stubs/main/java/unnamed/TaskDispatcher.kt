// Stand-in for WorkManager's shared block that runBackgroundTask kind 1 runs on a TaskRunner
// (through Kotlin's run); no constraint work is queued here, so it does nothing.
package unnamed

object TaskDispatcher {
    @JvmField val shared: TaskRunner.() -> Unit = {}
}
