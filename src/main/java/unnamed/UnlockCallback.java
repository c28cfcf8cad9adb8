/*
 * Answers unlockServer: an earned reward selects the server and starts connecting to it the way
 * selectAndConnect does, answering true; otherwise false.
 */
package unnamed;

import com.dalritra.app.catalog.Catalog;
import com.dalritra.app.catalog.Server;
import com.dalritra.app.flutter.BlazeFlutterActivity;

public final class UnlockCallback implements RewardListener {
    public final BlazeFlutterActivity activity;
    public final Server server;
    public final ResultCallback result;

    public UnlockCallback(BlazeFlutterActivity activity, Server server, ResultCallback result) {
        this.activity = activity;
        this.server = server;
        this.result = result;
    }

    @Override
    public void onRewardResult(RewardResult rewardResult) {
        if (rewardResult != RewardResult.EARNED) {
            result.success(Boolean.FALSE);
            return;
        }
        Catalog.INSTANCE.select(server);
        FutureAwaiter.launch(activity.scope, null, null, new SuspendTask(server, activity, null, 0), 3);
        result.success(Boolean.TRUE);
    }
}
