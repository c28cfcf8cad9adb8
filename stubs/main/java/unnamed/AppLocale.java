// Stand-in for AndroidX core's LocaleListCompat: a platform LocaleList held in impl.
package unnamed;

import android.os.LocaleList;

/**
 * Unlike LocaleListCompat, this stub offers no get, size or toLanguageTags, only equality.
 */
public final class AppLocale {
    public final Impl impl;

    private AppLocale(LocaleList list) {
        impl = new Impl(list);
    }

    public static AppLocale forLanguageTags(String tags) {
        return new AppLocale(LocaleList.forLanguageTags(tags));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppLocale && impl.localeList.equals(((AppLocale) o).impl.localeList);
    }

    @Override
    public int hashCode() {
        return impl.localeList.hashCode();
    }

    public static final class Impl {
        public final LocaleList localeList;

        Impl(LocaleList localeList) {
            this.localeList = localeList;
        }
    }
}
