// Stand-in for the Facebook SDK's start-up statics (FacebookSdk): app id, client token and the
// initialised flag. Nothing is sent anywhere.
package unnamed;

import android.content.Context;

public final class SdkInitializer {
    public static volatile String applicationId;
    public static volatile String clientToken;
    public static volatile boolean initialized;

    private SdkInitializer() {}

    /** Checks that the configured ids are present. */
    public static void applyConfig() {
        if (applicationId == null || clientToken == null) {
            throw new IllegalStateException("applicationId and clientToken must be set");
        }
    }

    /** No SDK services run here. */
    public static void initializeSdk(Context context) {
    }
}
