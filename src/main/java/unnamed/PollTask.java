package unnamed;

import com.dalritra.app.flutter.BlazeFlutterActivity;

/** The status poll: pollStatus once a second while the activity lives (onDestroy removes it). */
public final class PollTask implements Runnable {
    private final BlazeFlutterActivity activity;

    public PollTask(int kind, BlazeFlutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        activity.pollStatus();
        activity.getHandler().postDelayed(this, 1000);
    }
}
