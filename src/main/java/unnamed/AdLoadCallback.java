/*
 * Acts on a loaded ad only when it is non-null, mode is 2 and tag is non-empty; otherwise the ad
 * is dropped. The AdTask runs inline on a background thread, or is posted to the background
 * executor when the caller is on the main thread.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;

public final class AdLoadCallback implements LoadedAdListener {
    public final int mode;

    public final String tag;

    public final AdSource listener;

    public AdLoadCallback(AdSource listener, int mode, String tag) {
        this.listener = listener;
        this.mode = mode;
        this.tag = tag;
    }

    @Override
    public final void onAdLoaded(LoadedAd ad) {
        if (ad != null && this.mode == 2 && !TextUtils.isEmpty(this.tag)) {
            // Kind 15 selects the task's behaviour, and the task receives this callback together
            // with the ad.
            AdTask task = new AdTask(15, this, ad);
            AdThreadHelper helper = AdThreadUtils.helper;
            // Off the main thread the task runs directly; on it, it goes to the background executor.
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                task.run();
            } else {
                AdExecutors.background.execute(task);
            }
        }
    }

    @Override
    public final void onInfo(String message) {
    }
}
