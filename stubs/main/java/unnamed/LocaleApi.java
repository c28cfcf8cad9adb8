// Stand-in for AndroidX appcompat's API 33 helper: hands the app locales to the LocaleManager.
package unnamed;

import android.app.LocaleManager;
import android.os.LocaleList;

public final class LocaleApi {
    private LocaleApi() {}

    public static void setApplicationLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
