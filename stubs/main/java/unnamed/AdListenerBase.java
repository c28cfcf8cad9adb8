// Stands in for the Mobile Ads SDK's ad load listener base: told when an ad (as its parcel) loaded.
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public abstract class AdListenerBase {
    public abstract void onAdLoaded(zze ad);
}
