// Stand-in for the Facebook SDK's AppEventsLogger.activateApp; it needs the SDK started first.
package unnamed;

import android.app.Application;

public final class AnalyticsInitializer {
    private AnalyticsInitializer() {}

    public static void activateApp(Application application, String applicationId) {
        if (!SdkInitializer.initialized) {
            throw new IllegalStateException("The SDK has not been initialized");
        }
    }
}
