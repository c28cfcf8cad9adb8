/*
 * Follows one interstitial showing (DispatchRunnable case 0): while it is on screen isShowingAd is
 * set and the used ad is let go; when it closes, dismissAction runs.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdContentCallback extends FullScreenContentCallback {
    public final AdDismissAction dismissAction;

    // The activity is the one the ad shows over; nothing more is needed of it.
    public AdContentCallback(AdDismissAction dismissAction, Activity activity) {
        this.dismissAction = dismissAction;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        ConfigStore.isShowingAd = true;
        ConfigStore.interstitialAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        ConfigStore.isShowingAd = false;
        dismissAction.run();
    }
}
