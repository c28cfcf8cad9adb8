/*
 * On an ad-loaded callback, asks the ad manager to load an ad for the loaded ad's domain, using
 * the stored context with both flags true. A null ad is ignored.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zze;

public final class AdLoadListener extends AdListenerBase {
    public final Context context;
    public final AdManager adManager;

    public AdLoadListener(AdManager adManager, Context context) {
        this.context = context;
        this.adManager = adManager;
    }

    @Override
    public final void onAdLoaded(zze ad) {
        if (ad == null) {
            return;
        }
        String adUnitId = ad.domain;
        adManager.loadAd(context, adUnitId, true, true);
    }
}
