/*
 * Fans out ad lifecycle callbacks from AdapterListenerBase to ten listeners passed to the
 * constructor, and each handled event goes to one or two of them. The error callbacks all end in
 * onAdFailed: onAdErrorMessage and onAdError build a zze with the "undefined" domain, and
 * onAdFailed wraps it and hands it to errorSink. The stateHolder is shared state. Prepare and
 * click events lock on it and use its impressionTracked flag, so an ImpressionEvent is dispatched
 * only if no PreparedEvent or earlier click has already marked the impression. Several callbacks
 * have empty bodies and drop their events.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbvt;

public class AdListenerAdapter extends AdapterListenerBase {
    public final AdLoadedListener adListener;
    public final VideoLoadedListener videoListener;
    public final AdActionListener adActionListener;
    public final ImpressionListener appEventListener;
    public final SwipeListener onPaidListener;
    public final AppEventHandler customEventListener;
    public final RewardListener rewardListener;
    public final AdStateHolder stateHolder;

    /**
     * Parameters are stored in order, including closeListener and errorSink, which are declared
     * below the constructor but are still final fields assigned here.
     */
    public AdListenerAdapter(AdLoadedListener listener1, VideoLoadedListener listener2, AdActionListener listener3,
                             ImpressionListener listener4, SwipeListener listener5,
                             AppEventHandler listener6, RewardListener listener7, AdStateHolder listener8,
                             CloseListener listener9, AdErrorSink listener10) {
        this.adListener = listener1;
        this.videoListener = listener2;
        this.adActionListener = listener3;
        this.appEventListener = listener4;
        this.onPaidListener = listener5;
        this.customEventListener = listener6;
        this.rewardListener = listener7;
        this.stateHolder = listener8;
        this.closeListener = listener9;
        this.errorSink = listener10;
    }

    public final CloseListener closeListener;
    public final AdErrorSink errorSink;

    @Override
    public final void onAdFailed(zze adError) {
        // Both onAdErrorMessage and onAdError funnel through this point, so the error passes
        // through AdErrors.wrap with code 8 before errorSink receives it.
        zze errorWithDomain = AdErrors.wrap(8, adError);
        errorSink.onAdFailed(errorWithDomain);
    }

    @Override
    public final void onAdErrorMessage(String message) {
        // A message-only error gets code 0 and no cause.
        zze error = new zze(0, message, "undefined", null, null);
        onAdFailed(error);
    }

    @Override
    public final void onAdError(int errorCode) {
        // A code-only error gets an empty message.
        zze error = new zze(errorCode, "", "undefined", null, null);
        onAdFailed(error);
    }

    @Override
    public void onAdPrepared() {
        AdStateHolder stateHolder = this.stateHolder;
        // This takes the same lock as onAdClicked, so the flag and the dispatch cannot interleave
        // with a click.
        synchronized (stateHolder) {
            stateHolder.dispatch(PreparedEvent.INSTANCE);
            // Marking the impression here means a later click dispatches only ClickEvent, with no
            // extra ImpressionEvent.
            stateHolder.impressionTracked = true;
        }
    }

    @Override
    public void onAdLeftApp() {
        AdStateHolder stateHolder = this.stateHolder;
        // This dispatch runs without taking the stateHolder lock, unlike prepare and click.
        stateHolder.dispatch(LeftAppEvent.INSTANCE);
    }

    @Override
    public void onAdOpened() {
        AdActionListener adActionListener = this.adActionListener;
        // adActionListener is told before closeListener receives OpenedEvent.
        adActionListener.onAdOpened();
        CloseListener closeListener = this.closeListener;
        closeListener.dispatch(OpenedEvent.INSTANCE);
    }

    @Override
    public final void onAdFailedToShow(int failureReason) {
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onAdStarted() {
    }

    @Override
    public void onAdMetadata(AdMetadata metadata) {
    }

    @Override
    public final void onAdRequestFailed(zze error) {
    }

    @Override
    public final void onAdLoaded() {
        AdLoadedListener adListener = this.adListener;
        // Both listeners receive the load, with adListener first.
        adListener.onAdLoaded();
        VideoLoadedListener videoListener = this.videoListener;
        videoListener.onAdLoaded();
    }

    @Override
    public final void onAdClosed() {
        RewardListener rewardListener = this.rewardListener;
        // The reward listener is always called with the constant 4.
        rewardListener.onAdClosed(4);
    }

    @Override
    public final void onAdCompleted() {
        RewardListener rewardListener = this.rewardListener;
        // The reward listener hears of completion before closeListener receives CompletedEvent.
        rewardListener.onAdCompleted();
        CloseListener closeListener = this.closeListener;
        closeListener.dispatch(CompletedEvent.INSTANCE);
    }

    @Override
    public final void onAdImpression() {
        ImpressionListener appEventListener = this.appEventListener;
        appEventListener.onAdImpression();
    }

    @Override
    public final void onAdPaid() {
        AdStateHolder stateHolder = this.stateHolder;
        stateHolder.dispatch(PaidEvent.INSTANCE);
    }

    @Override
    public final void onAdEvent(int eventType, String message) {
    }

    @Override
    public final void onAdClicked() {
        AdStateHolder stateHolder = this.stateHolder;
        synchronized (stateHolder) {
            boolean impressionTracked = stateHolder.impressionTracked;
            // A click implies an impression; report it first if it was not yet.
            if (!impressionTracked) {
                stateHolder.dispatch(ImpressionEvent.INSTANCE);
                stateHolder.impressionTracked = true;
            }
            // ClickEvent is always dispatched last, so the event order is either Impression then
            // Click, or Click alone.
            stateHolder.dispatch(ClickEvent.INSTANCE);
        }
    }

    @Override
    public final void onAdSwipe() {
        SwipeListener onPaidListener = this.onPaidListener;
        // Swipes are forwarded to the field named onPaidListener.
        onPaidListener.onAdSwipe();
    }

    @Override
    public final void onAppEvent(String eventType, String message) {
        AppEventHandler customEventListener = this.customEventListener;
        // Both strings are passed through unchanged.
        customEventListener.onAppEvent(eventType, message);
    }

    @Override
    public final void onCustomEvent(AdEventInfo message, String extra) {
    }

    @Override
    public void onRewarded(zzbvt rewardItem) {
    }
}
