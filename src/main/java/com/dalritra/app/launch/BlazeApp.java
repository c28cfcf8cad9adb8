/*
 * Runs once per process at start-up and applies the saved language and night-mode prefs before any
 * activity is shown. It then registers activity lifecycle tracking. Only outside the process whose
 * name ends in ":openvpn" does it initialise the analytics SDK, join the push topic, report A/B
 * state and the active day, and register the app on the runtime bus. PRNG fixes and the status
 * listener are applied in every process, and any failure in them is caught so that start-up
 * continues.
 */
package com.dalritra.app.launch;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;

import com.dalritra.app.R;
import com.dalritra.app.push.PushReceiver;

import de.blinkt.openvpn.core.PRNGFixes;
import de.blinkt.openvpn.core.StatusListener;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.TreeMap;

import kotlin.ResultKt;
import kotlin.text.StringsKt;

import unnamed.AbReporter;
import unnamed.AnalyticsInitializer;
import unnamed.AppLocale;
import unnamed.AppRuntime;
import unnamed.LifecycleTracker;
import unnamed.FutureAwaiter;
import unnamed.ListenerConfig;
import unnamed.LocaleApi;
import unnamed.LocaleListFactory;
import unnamed.NightModeListener;
import unnamed.NightModeManager;
import unnamed.ObserverList;
import unnamed.PrefsHolder;
import unnamed.Registration;
import unnamed.ReportTask;
import unnamed.SdkInitializer;
import unnamed.SharedUtils;
import unnamed.StringUtils;
import unnamed.WeakIterator;

/**
 * Process-level init: restores the saved language and night mode, registers
 * activity lifecycle tracking, and outside the ":openvpn" process starts the
 * Facebook SDK, the push topic subscription and A/B / active-day reporting.
 */
public final class BlazeApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run first, because every pref read below goes through PrefsHolder.store.
        PrefsHolder.init(this);

        // Apply the saved "language" pref as the app locale list; with no
        // saved value the locale list is left untouched.
        String language = "";
        SharedPreferences store = PrefsHolder.store;
        // The default is the empty string, so a missing key and an explicitly empty value both
        // leave the locale list untouched.
        String storedLanguage = store.getString("language", "");
        if (storedLanguage != null) {
            language = storedLanguage;
        }
        if (language.length() > 0) {
            AppLocale locales = AppLocale.forLanguageTags(language);
            Objects.requireNonNull(locales);
            // On API 33 and later the tags are handed to the platform locale service. Older
            // releases record the requested locales and push them to the live delegates under the
            // shared lock, and nothing happens when they already match.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Object localeManager = NightModeManager.getLocaleManager();
                if (localeManager != null) {
                    LocaleApi.setApplicationLocales(localeManager,
                        LocaleListFactory.forLanguageTags(locales.impl.localeList.toLanguageTags()));
                }
            } else if (!locales.equals(NightModeManager.requestedAppLocales)) {
                synchronized (NightModeManager.delegatesLock) {
                    NightModeManager.requestedAppLocales = locales;
                    NightModeManager.applyLocalesToActiveDelegates();
                }
            }
        }

        // Saved dark-mode choice: true -> 2 (dark), false -> 1 (light),
        // unset -> -1 (follow system).
        Boolean darkMode;
        // The contains check is needed because getBoolean with a false default cannot tell an
        // unset pref from a saved false.
        if (PrefsHolder.store.contains("dark_mode")) {
            darkMode = PrefsHolder.store.getBoolean("dark_mode", false);
        } else {
            darkMode = null;
        }
        int nightMode;
        if (Boolean.TRUE.equals(darkMode)) {
            nightMode = 2;
        } else if (Boolean.FALSE.equals(darkMode)) {
            nightMode = 1;
        } else {
            nightMode = -1;
        }
        // Every value chosen above passes the range test, so in practice the delegates are
        // refreshed only when the mode differs from the current default.
        if ((nightMode == -1 || nightMode == 0 || nightMode == 1 || nightMode == 2)
                && NightModeManager.defaultNightMode != nightMode) {
            NightModeManager.defaultNightMode = nightMode;
            synchronized (NightModeManager.delegatesLock) {
                ObserverList delegates = NightModeManager.activeDelegates;
                // Delegates are held weakly, so entries whose activity has been collected come
                // back null and are skipped.
                WeakIterator iterator = new WeakIterator(delegates);
                while (iterator.hasNext()) {
                    NightModeManager delegate = (NightModeManager) ((WeakReference) iterator.next()).get();
                    if (delegate != null) {
                        ((NightModeListener) delegate).applyDayNight(true, true);
                    }
                }
            }
        }

        registerActivityLifecycleCallbacks(LifecycleTracker.INSTANCE);

        String processName = Application.getProcessName();
        // Every step in this block is skipped in the ":openvpn" process.
        if (!StringsKt.endsWith(processName, ":openvpn", false)) {

            // ── Facebook — only with a configured client token ───────────────
            String clientToken = getString(R.string.facebook_client_token);
            // A blank token, or one containing "REPLACE", is treated as not configured, and the
            // SDK is then never started.
            if (!StringUtils.isBlank(clientToken)
                && !StringsKt.contains(clientToken, "REPLACE", false)) {
                try {
                    String appId = getString(R.string.facebook_app_id);
                    SharedUtils.requireNotNullOrEmpty(appId, "applicationId");
                    SdkInitializer.applicationId = appId;
                    SdkInitializer.clientToken = clientToken;
                    SdkInitializer.applyConfig();
                    synchronized (SdkInitializer.class) {
                        SdkInitializer.initializeSdk(this);
                    }
                    SdkInitializer.initialized = true;
                    AnalyticsInitializer.activateApp(this, null);
                } catch (Throwable t) {
                    // Any throwable from SDK start-up is caught here and its result discarded, so
                    // a bad configuration cannot abort onCreate.
                    ResultKt.createFailure(t);
                }
            }

            // Subscribe to the push topic.
            PushReceiver.Companion.joinTopic();

            // Report when the A/B snapshot or the UTC day differs from what
            // was last sent.
            LinkedHashMap<String, String> collected = AbReporter.collect();
            // Copying into a TreeMap sorts the keys, so the string does not depend on insertion
            // order: {b=1, a=2} and {a=2, b=1} both give "{a=2, b=1}".
            String abJson = new TreeMap<String, String>(collected).toString();
            String lastReported = PrefsHolder.readString("ab_reported");
            boolean abChanged = !lastReported.equals(abJson);

            // A fixed UTC zone and US locale keep the day string stable across device time zones
            // and locales, so "today" changes once per UTC day.
            DateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            dayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String today = dayFormat.format(new Date());
            boolean dayChanged = !PrefsHolder.readString("active_day_sent").equals(today);

            // A single task receives both flags and both current values, so it runs when either
            // the A/B snapshot or the day differs from what was last stored.
            if (abChanged || dayChanged) {
                FutureAwaiter.launch(AbReporter.scope,
                    null, null,
                    new ReportTask(abChanged, abJson, dayChanged, today, collected, null),
                    3);
            }

            ListenerConfig config = new ListenerConfig();
            config.enabled = true;
            AppRuntime.instance.bus.register(new Registration(config, this));
        }

        try {
            // Runs in every process, including the ":openvpn" one; failures are swallowed the same
            // way as the SDK start-up above.
            PRNGFixes.apply();
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }

        try {
            new StatusListener().init(getApplicationContext());
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }
}
