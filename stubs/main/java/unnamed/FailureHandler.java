// Stand-in for kotlinx-coroutines' job that decides on its children's failures: isRecoverable is
// the job's childCancelled, so false keeps a child's failure from cancelling it (a supervisor job).
package unnamed;

import kotlinx.coroutines.JobImpl;

public abstract class FailureHandler extends JobImpl {
    public FailureHandler() {
        super(null);
    }

    public abstract boolean isRecoverable(Throwable throwable);

    @Override
    public boolean childCancelled(Throwable cause) {
        return isRecoverable(cause);
    }
}
