// Stands in for the Mobile Ads SDK's logger.
package unnamed;

import android.util.Log;

public final class AdLogger {
    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
