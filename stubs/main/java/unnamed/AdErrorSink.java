// Stands in for the Mobile Ads SDK's sink of ad load failures.
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public interface AdErrorSink {
    void onAdFailed(zze error);
}
