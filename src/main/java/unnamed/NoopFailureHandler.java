/*
 * A failure handler that reports every throwable as not recoverable.
 */
package unnamed;

public final class NoopFailureHandler extends FailureHandler {

    @Override
    public final boolean isRecoverable(Throwable throwable) {
        return false;
    }
}
