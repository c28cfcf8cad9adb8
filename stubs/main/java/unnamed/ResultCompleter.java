// Stand-in for AndroidX's CallbackToFutureAdapter.Completer: completes its future with a value or
// a failure.
package unnamed;

public class ResultCompleter {
    public final FutureBase<Object> future = new SettableResult<>();
    /** Set once a result was offered; the next three are dropped once the future settles. */
    public boolean attemptedSetting;
    /** The future handed out, forwarding to future. */
    public CompleterFuture mutableState;
    /** The resolver's tag. */
    public Object cancelState;
    /** Set when the handed-out future is cancelled; runs the cancellation listeners. */
    public SettableResult<Object> maybeCompletedOrFailed = new SettableResult<>();

    public boolean complete(Object value) {
        return settled(future.set(value));
    }

    public boolean fail(Throwable throwable) {
        return settled(future.setException(throwable));
    }

    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable throwable) {
        return fail(throwable);
    }

    public void addCancellationListener(Runnable listener, java.util.concurrent.Executor executor) {
        if (maybeCompletedOrFailed != null) {
            maybeCompletedOrFailed.addListener(listener, executor);
        }
    }

    private boolean settled(boolean done) {
        attemptedSetting = true;
        if (done) {
            cancelState = null;
            mutableState = null;
            maybeCompletedOrFailed = null;
        }
        return done;
    }
}
