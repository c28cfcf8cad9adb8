// Stand-in for Play services' TaskCompletionSource: completes its task with a result.
package unnamed;

public class TaskCompletion {
    public final PendingTask task = new PendingTask();

    public void setResult(Object result) {
        task.set(result);
    }
}
