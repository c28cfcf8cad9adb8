// Answers watchAccess: an earned reward extends the access pass and answers true; otherwise false.
package unnamed;

import com.dalritra.app.flutter.BlazeFlutterActivity;

public final class WatchAccessCallback implements RewardListener {
    public final BlazeFlutterActivity activity;
    public final ResultCallback result;

    public WatchAccessCallback(BlazeFlutterActivity activity, ResultCallback result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onRewardResult(RewardResult rewardResult) {
        if (rewardResult == RewardResult.EARNED) {
            BlazeFlutterActivity.Companion.extendPass();
        }
        result.success(Boolean.valueOf(rewardResult == RewardResult.EARNED));
    }
}
