/*
 * Stand-in for AndroidX appcompat's AppCompatDelegate statics: default night mode, requested app
 * locales and the live delegates (one per activity, each with its context). No activity here
 * registers a delegate, so the lists stay empty unless something adds one.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public abstract class NightModeManager {
    public static int defaultNightMode = -100;
    public static AppLocale requestedAppLocales;
    public static final Object delegatesLock = new Object();
    public static final ObserverList activeDelegates = new ObserverList();

    /** The activity context of this delegate. */
    public abstract Context getContext();

    /** The LocaleManager service reached through a live delegate, else the application's. */
    public static Object getLocaleManager() {
        for (WeakReference<NightModeManager> ref : activeDelegates) {
            NightModeManager delegate = ref.get();
            if (delegate != null && delegate.getContext() != null) {
                return delegate.getContext().getSystemService(Context.LOCALE_SERVICE);
            }
        }
        // No activity here registers a delegate: the application's own service stands in.
        android.app.Application app = android.app.ActivityThread.currentApplication();
        return app != null ? app.getSystemService(Context.LOCALE_SERVICE) : null;
    }

    /** Re-applies configuration (and so the requested locales) on every live delegate. */
    public static void applyLocalesToActiveDelegates() {
        for (WeakReference<NightModeManager> ref : activeDelegates) {
            NightModeManager delegate = ref.get();
            if (delegate instanceof NightModeListener) {
                ((NightModeListener) delegate).applyDayNight(true, true);
            }
        }
    }
}
