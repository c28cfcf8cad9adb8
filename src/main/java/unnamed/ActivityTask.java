package unnamed;

import com.dalritra.app.flutter.BlazeFlutterActivity;

/** Work the activity posts for after onCreate: the first remote config refresh. */
public final class ActivityTask implements Runnable {
    private final BlazeFlutterActivity activity;

    public ActivityTask(BlazeFlutterActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startRefresh();
    }
}
