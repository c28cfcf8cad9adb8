// Stand-in for AndroidX core's API 24 LocaleList helper.
package unnamed;

import android.os.LocaleList;

public final class LocaleListFactory {
    private LocaleListFactory() {}

    public static LocaleList forLanguageTags(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
