/*
 * Follows one rewarded showing: earned is set by the reward. When the ad closes, the result goes
 * to the listener from a posted DispatchRunnable case 1, so a reward reported just after the
 * dismissal still counts, and the next rewarded ad is loaded.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardState extends FullScreenContentCallback {
    public final RewardListener listener;
    public final Activity activity;
    public boolean earned;

    public RewardState(RewardListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        ConfigStore.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        ConfigStore.isShowingAd = false;
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(1, listener, this));
        ConfigStore.loadRewarded(activity);
    }
}
