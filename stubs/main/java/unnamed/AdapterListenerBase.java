// Stands in for the Mobile Ads SDK's mediation adapter listener: the events an adapter reports.
package unnamed;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbvt;

public abstract class AdapterListenerBase {
    public abstract void onAdFailed(zze adError);
    public abstract void onAdErrorMessage(String message);
    public abstract void onAdError(int errorCode);
    public abstract void onAdPrepared();
    public abstract void onAdLeftApp();
    public abstract void onAdOpened();
    public abstract void onAdFailedToShow(int failureReason);
    public abstract void onAdDismissed();
    public abstract void onAdStarted();
    public abstract void onAdMetadata(AdMetadata metadata);
    public abstract void onAdRequestFailed(zze error);
    public abstract void onAdLoaded();
    public abstract void onAdClosed();
    public abstract void onAdCompleted();
    public abstract void onAdImpression();
    public abstract void onAdPaid();
    public abstract void onAdEvent(int eventType, String message);
    public abstract void onAdClicked();
    public abstract void onAdSwipe();
    public abstract void onAppEvent(String eventType, String message);
    public abstract void onCustomEvent(AdEventInfo message, String extra);
    public abstract void onRewarded(zzbvt rewardItem);
}
