/*
 * Robolectric tests for the settings methods on the dalritra/data and dalritra/vpn channels. Each
 * method is reached through Start.call on a freshly set up activity, which returns its answer as
 * JSON text. Tests check those strings and the keys the handlers leave in the prefs store. They
 * use package manager and activity shadows to supply launchable apps and to capture started
 * intents. Only the legal-page test uses the backend, and it resets and refetches the config at
 * its end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.LocaleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import com.dalritra.app.flutter.BlazeFlutterActivity;
import com.dalritra.app.host.BackendServer;
import com.dalritra.app.host.Start;
import com.dalritra.app.net.RemoteConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings jobs of dalritra/data and dalritra/vpn, called as the activity registers them. */
@RunWith(RobolectricTestRunner.class)
public class DataChannelTest {
    private BlazeFlutterActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BlazeFlutterActivity.class).setup().get();
    }

    private String data(String method, Object args) {
        return Start.call(activity, "dalritra/data", method, args);
    }

    private String vpn(String method, Object args) {
        return Start.call(activity, "dalritra/vpn", method, args);
    }

    /**
     * Arguments alternate key, value; an odd count reads past the end of the array.
     */
    private static Map<String, Object> args(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void toggleFavoriteAddsThenRemovesAnId() {
        assertEquals("[]", data("favorites", null));
        // The answer is the whole favorites list after the toggle, so adding and then removing the
        // same id returns to an empty list.
        assertEquals("[\"7\"]", data("toggleFavorite", args("id", "7")));
        assertEquals("[\"7\"]", data("favorites", null));
        assertEquals("[]", data("toggleFavorite", args("id", "7")));
        // A missing id toggles "".
        assertEquals("[\"\"]", data("toggleFavorite", null));
    }

    @Test
    public void flagsAreKeptUnderUiPrefix() {
        assertEquals("false", data("getFlag", args("key", "tour")));
        // setFlag takes no value and only sets the flag true, storing it under the key prefixed
        // with ui_.
        assertEquals("null", data("setFlag", args("key", "tour")));
        assertEquals("true", data("getFlag", args("key", "tour")));
        assertTrue(PrefsHolder.store.getBoolean("ui_tour", false));
    }

    @Test
    public void splitModeAndPerModeAppLists() {
        // Split mode reads 1 before anything is saved.
        assertEquals("1", data("splitMode", null));
        data("setSplitMode", args("mode", 2));
        assertEquals("2", data("splitMode", null));

        // setSplitApps also sets the mode and stores the list under tunnel_apps_ followed by the
        // mode number.
        data("setSplitApps", args("mode", 3, "packages", Arrays.asList("org.a", "org.b")));
        assertEquals("3", data("splitMode", null));
        assertEquals(new HashSet<>(Arrays.asList("org.a", "org.b")), PrefsHolder.store.getStringSet("tunnel_apps_3", null));

        // Mode 1 (every app) saves no list and keeps the others.
        data("setSplitApps", args("mode", 1, "packages", Arrays.asList("org.c")));
        assertEquals("1", data("splitMode", null));
        assertFalse(PrefsHolder.store.contains("tunnel_apps_1"));
        assertEquals(2, PrefsHolder.store.getStringSet("tunnel_apps_3", null).size());
    }

    @Test
    public void installedAppsListsEachLaunchablePackageOnce() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Two launcher activities of one package, so the reply must name org.maps only once.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher, launcherEntry("Main"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher, launcherEntry("Widgets"));

        String reply = data("installedApps", null);
        String maps = "{\"package\":\"org.maps\",\"label\":\"Maps\"}";
        assertTrue(reply, reply.contains(maps));
        // Equal first and last positions prove a single occurrence.
        assertEquals(reply.indexOf(maps), reply.lastIndexOf(maps));
    }

    private static ResolveInfo launcherEntry(String activityName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.maps";
        info.activityInfo.name = "org.maps." + activityName;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "org.maps";
        info.nonLocalizedLabel = "Maps";
        return info;
    }

    @Test
    public void appIconIsPngAndServedFromCache() {
        String own = activity.getPackageName();
        // Dropping the own package from the cache makes the first call render the icon.
        ByteLoader.cache.remove(own);
        // PNG files start with 0x89 'P' 'N' 'G'.
        String icon = data("appIcon", args("package", own));
        // The bytes come back as a JSON array of signed bytes, so 0x89 reads as -119.
        assertTrue(icon, icon.startsWith("[-119,80,78,71"));
        assertTrue(ByteLoader.cache.containsKey(own));

        // A cached entry is returned as stored even though org.cached is not installed, so the
        // cache is read before the package manager.
        ByteLoader.cache.put("org.cached", new byte[] {1, 2});
        assertEquals("[1,2]", data("appIcon", args("package", "org.cached")));
        // A package that is not installed gives null and is not cached.
        assertEquals("null", data("appIcon", args("package", "org.missing")));
        assertFalse(ByteLoader.cache.containsKey("org.missing"));
    }

    @Test
    public void launchCountCountsAppStarts() {
        // The count is 1 after the activity's start, and each further call to the application's
        // onCreate adds one.
        assertEquals("1", data("launchCount", null));
        activity.getApplication().onCreate();
        assertEquals("2", data("launchCount", null));
    }

    @Test
    public void reviewIsAskedForAfterThreeGoodConnections() {
        // After two SessionStats.reset calls the answer is false, and after a third it is true.
        SessionStats.reset();
        SessionStats.reset();
        assertEquals("false", data("shouldAskReview", null));
        SessionStats.reset();
        assertEquals("true", data("shouldAskReview", null));
        assertEquals("null", data("requestReview", null));
    }

    @Test
    public void experimentsListsNoVariantsInThisBuild() {
        assertEquals("{}", data("experiments", null));
    }

    @Test
    public void languageIsSavedAndAppliedAtNextStart() {
        // Nothing is saved at first, which is answered as an empty JSON string; the saved code is
        // applied as the app locale at the next application onCreate.
        assertEquals("\"\"", vpn("getLanguage", null));
        assertEquals("null", vpn("setLanguage", args("code", "de")));
        assertEquals("\"de\"", vpn("getLanguage", null));

        activity.getApplication().onCreate();
        LocaleManager locales = activity.getSystemService(LocaleManager.class);
        assertEquals("de", locales.getApplicationLocales().toLanguageTags());
    }

    @Test
    public void onboardingDoneIsRemembered() {
        assertEquals("false", vpn("onboardingDone", null));
        assertEquals("null", vpn("setOnboardingDone", null));
        assertEquals("true", vpn("onboardingDone", null));
    }

    @Test
    public void openUrlOpensTheLinkInAViewer() {
        // The url is opened with a VIEW intent that carries it as data.
        assertEquals("null", vpn("openUrl", args("url", "https://example.org/help")));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/help", opened.getDataString());
    }

    @Test
    public void openLegalOpensConfiguredPageElseFallback() throws Exception {
        // The legal page urls come from the served app data, so this test starts the backend and
        // refetches the config first.
        BackendServer.start();
        BackendServer.reset();
        refreshConfig();
        vpn("openLegal", args("page", "terms"));
        assertEquals("https://dalritra.example/terms", shadowOf(activity).getNextStartedActivity().getDataString());

        // Any other page is the privacy page; a blank configured url gives the fallback.
        BackendServer.data.getAsJsonObject("app").addProperty("privacy_url", "");
        refreshConfig();
        vpn("openLegal", args("page", "other"));
        assertEquals("https://backend.example/legal.php?page=privacy", shadowOf(activity).getNextStartedActivity().getDataString());
        // Restores the served data and config so later tests don't inherit the blank url.
        BackendServer.reset();
        refreshConfig();
    }

    private static void refreshConfig() throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> RemoteConfig.INSTANCE.refresh(cont));
    }

    @Test
    public void unknownMethodIsNotImplementedOnEveryChannel() {
        // Each of the five channels answers an unknown method with not-implemented.
        for (String channel : new String[] {"dalritra/data", "dalritra/vpn", "dalritra/servers", "dalritra/billing", "dalritra/ads"}) {
            assertEquals(channel, "not-implemented", Start.call(activity, channel, "noSuchMethod", null));
        }
    }
}
