// Stands in for the Mobile Ads SDK's error helper.
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public final class AdErrors {
    // A new error with the given code that keeps the message and domain and has the original as cause.
    public static zze wrap(int code, zze error) {
        return new zze(code, error.message, error.domain, error, null);
    }
}
