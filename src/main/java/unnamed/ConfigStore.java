/*
 * The ad state shared by the ad channel, the interstitial listener and the rewarded path: the
 * loaded rewarded and interstitial ads, whether a full-screen ad is on screen, the action counter
 * and the app-open flag. Ads load only for the slots of the remote config's ad plan that are
 * usable, so with the default plan (all slots off) nothing loads. Used on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.dalritra.app.net.AdPlan;
import com.dalritra.app.net.AdSlot;
import com.dalritra.app.net.RemoteConfig;

import kotlin.Unit;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

public final class ConfigStore {
    public static InterstitialAdImpl rewardedAd;
    public static InterstitialAdImpl interstitialAd;
    public static boolean isShowingAd;
    // Interstitial-worthy actions since the last interstitial was shown.
    public static int adCounter;
    public static boolean appOpenSuppressed;
    // A showRewarded call waiting for its ad to load.
    static Runnable pendingShow;

    public static AdPlan config() {
        return RemoteConfig.getCurrent().getAds();
    }

    /** Fetches the remote config in the background, then loads the ads its plan allows. */
    public static void refresh(Context context) {
        Job job = FutureAwaiter.launch(GlobalScope.INSTANCE, null, null, new RefreshCoroutine(2, null, 0), 3);
        job.invokeOnCompletion(error -> {
            new Handler(Looper.getMainLooper()).post(() -> loadAds(context));
            return Unit.INSTANCE;
        });
    }

    /** Loads whichever of the rewarded and interstitial ads is missing. */
    public static void loadAds(Context context) {
        loadRewarded(context);
        AdSlot slot = config().getInterstitial();
        if (interstitialAd == null && slot.getUsable()) {
            new AdManager(ad -> interstitialAd = (InterstitialAdImpl) ad).loadAd(context, slot.getUnit(), false, true);
        }
    }

    /** Loads a rewarded ad unless one is held; once loaded, a waiting showRewarded shows it. */
    public static void loadRewarded(Context context) {
        AdSlot slot = config().getRewarded();
        if (rewardedAd != null || !slot.getUsable()) {
            return;
        }
        new AdManager(ad -> {
            rewardedAd = (InterstitialAdImpl) ad;
            Runnable show = pendingShow;
            pendingShow = null;
            if (show != null) {
                show.run();
            }
        }).loadAd(context, slot.getUnit(), true, true);
    }

    /**
     * Shows the rewarded ad; the listener gets the result after it closes. Without a loaded ad a
     * load is started and waited for up to waitMs; when it does not come in time (or waitMs is 0,
     * another call already waits, or the slot is off) the listener gets UNAVAILABLE.
     */
    public static void showRewarded(Activity activity, long waitMs, RewardListener listener) {
        InterstitialAdImpl ad = rewardedAd;
        if (ad == null) {
            if (waitMs <= 0 || pendingShow != null || !config().getRewarded().getUsable()) {
                listener.onRewardResult(RewardResult.UNAVAILABLE);
                return;
            }
            Runnable show = () -> showRewarded(activity, 0L, listener);
            pendingShow = show;
            loadRewarded(activity);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (pendingShow == show) {
                    pendingShow = null;
                    listener.onRewardResult(RewardResult.UNAVAILABLE);
                }
            }, waitMs);
            return;
        }
        // An ad shows once, so it is let go here.
        rewardedAd = null;
        RewardState state = new RewardState(listener, activity);
        try {
            ad.adManager.setContentCallback(new ContentCallbackWrapper(state));
        } catch (RemoteException remoteException) {
            AdLogger.warn("#007 Could not call remote method.", remoteException);
        }
        ad.show(activity, () -> state.earned = true);
    }

    /** Whether a full-screen ad can be put over the activity now. */
    public static boolean canShow(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
