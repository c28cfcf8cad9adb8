// Stand-in for AndroidX WorkManager's ExecutionListener.
package unnamed;

public interface CompletionListener {
    void onExecuted(WorkKey key, boolean succeeded);
}
