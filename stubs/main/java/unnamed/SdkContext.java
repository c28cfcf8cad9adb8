// Stand-in for the Facebook SDK's holder of the application context.
package unnamed;

import android.content.Context;

public final class SdkContext {
    public static volatile Context applicationContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
