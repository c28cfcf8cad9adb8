// Stands in for the Mobile Ads SDK's full-screen ad (interstitial, or rewarded). show opens a plain
// placeholder dialog and reports shown; after SHOW_MS it gives a rewarded ad's reward and closes,
// and the content callback hears of the dismissal.
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialAdImpl {
    public static final long SHOW_MS = 3000L;

    public final String adUnitId;
    public final boolean rewarded;
    public final AdManagerBinder adManager = new AdManagerBinder();

    public InterstitialAdImpl(String adUnitId, boolean rewarded) {
        this.adUnitId = adUnitId;
        this.rewarded = rewarded;
    }

    public void show(Activity activity) {
        show(activity, null);
    }

    public void show(Activity activity, Runnable onReward) {
        ContentCallbackWrapper wrapper = adManager.contentCallback;
        FullScreenContentCallback callback = wrapper != null ? wrapper.callback : new FullScreenContentCallback() {
        };
        TextView placeholder = new TextView(activity);
        placeholder.setText(adUnitId);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(d -> callback.onAdDismissedFullScreenContent());
        dialog.show();
        callback.onAdShowedFullScreenContent();
        // Closed early (e.g. back) it gives no reward.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!dialog.isShowing()) {
                return;
            }
            if (rewarded && onReward != null) {
                onReward.run();
            }
            dialog.dismiss();
        }, SHOW_MS);
    }
}
