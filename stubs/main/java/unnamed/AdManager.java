// Stands in for the Mobile Ads SDK's ad loader: loadAd makes a full-screen ad for the unit id and
// hands it to the listener on the main looper.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdManager {
    public final ValueCallback listener;

    public AdManager(ValueCallback listener) {
        this.listener = listener;
    }

    // A rewarded ad gives its reward when shown; the last flag is taken as given.
    public void loadAd(Context context, String adUnitId, boolean rewarded, boolean preload) {
        InterstitialAdImpl ad = new InterstitialAdImpl(adUnitId, rewarded);
        new Handler(Looper.getMainLooper()).post(() -> listener.accept(ad));
    }
}
