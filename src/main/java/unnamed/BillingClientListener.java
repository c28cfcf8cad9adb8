/*
 * The interstitial listener held in BillingState.prefListener. Each ShowRequest counts one user
 * action; on every N-th (N is the interstitial slot's every, at least 1) the loaded interstitial
 * is shown over the activity by DispatchRunnable case 0, which resets the count. When it closes,
 * or when none could be shown, the next interstitial is loaded. Premium users and an unusable slot
 * get none.
 */
package unnamed;

import android.app.Activity;

import com.dalritra.app.net.AdSlot;

public final class BillingClientListener {
    public final Activity activity;

    public BillingClientListener(Activity activity) {
        this.activity = activity;
    }

    public void onEvent(ShowRequest request) {
        AdSlot slot = ConfigStore.config().getInterstitial();
        if (PrefsHolder.isPremium() || !slot.getUsable()) {
            return;
        }
        if (++ConfigStore.adCounter >= Math.max(1, slot.getEvery())) {
            AdDismissAction loadNext = () -> ConfigStore.loadAds(activity);
            activity.runOnUiThread(new DispatchRunnable(0, activity, loadNext));
        }
    }
}
