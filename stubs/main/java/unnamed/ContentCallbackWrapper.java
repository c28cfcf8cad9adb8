// Stands in for the Mobile Ads SDK's binder wrapper around an app's FullScreenContentCallback.
package unnamed;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class ContentCallbackWrapper {
    public final FullScreenContentCallback callback;

    public ContentCallbackWrapper(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
