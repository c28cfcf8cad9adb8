/* Stand-in for the OneConnect SDK's UI-thread step that hands the stop outcome to its callback. */
package unnamed;

import android.app.Activity;

public final class StopResultRunnable implements Runnable {
    private final boolean stopped;
    private final Activity activity;
    private final StopResultHandler handler;

    public StopResultRunnable(boolean stopped, Activity activity, StopResultHandler handler) {
        this.stopped = stopped;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // An activity that is gone gets no answer.
        if (!activity.isFinishing()) {
            handler.onStopResult(stopped);
        }
    }
}
