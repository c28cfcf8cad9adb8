/*
 * Drives the backend layer under Robolectric against the local test server. It covers the server
 * list fetch through dalritra/servers, the offline fallback to the saved snapshot, the launch
 * update dialog, the about data, the start-up report, quiet calls and purchase confirmation. The
 * server is started once for the class, then reset and restarted before each test, so edits to
 * BackendServer.data and stop calls do not leak between tests. Helpers drive the main looper: step
 * sleeps, then advances the looper by 10 ms. handOver and waitForDialog repeat step up to 1000
 * times, until an activity starts or a new dialog appears.
 */
package com.dalritra.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dalritra.app.catalog.Catalog;
import com.dalritra.app.flutter.BlazeFlutterActivity;
import com.dalritra.app.host.BackendServer;
import com.dalritra.app.host.Start;
import com.dalritra.app.launch.BlazeApp;
import com.dalritra.app.launch.LaunchActivity;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AbReporter;
import unnamed.PrefsHolder;

@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    /**
     * The force argument sent with every fetchAll here. Even with it set, a stopped server still
     * gets the saved snapshot, as the offline test shows.
     */
    private static final Map<String, Object> FORCE = Collections.singletonMap("force", true);

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.start();
    }

    @Before
    public void fresh() throws Exception {
        // Reset comes before start, so the previous test's data edits and a stopped server do not
        // carry over.
        BackendServer.reset();
        BackendServer.start();
    }

    @Test
    public void fetchAllPutsSmartRowAheadOfEachTierAndFailsOnBadRow() throws Exception {
        BlazeFlutterActivity activity = Start.launch();
        List<Map<String, Object>> rows = rows(Start.call(activity, "dalritra/servers", "fetchAll", FORCE));
        // Each tier is led by a smart row with id -1, followed by that tier's servers: four free
        // and three premium, nine rows in all.
        assertEquals(List.of(-1, 1, 2, 3, 4, -1, 11, 12, 13), ids(rows));
        assertEquals("nl", rows.get(0).get("countryCode"));   // first free Smart pick: server 2
        // Row 5 is the premium smart row.
        assertEquals(true, rows.get(5).get("isPaid"));
        assertEquals("gb", rows.get(5).get("countryCode"));   // first premium Smart pick: server 12
        assertEquals("US", rows.get(3).get("name"));          // blank name falls back to the country

        // A row the app cannot map (no country) makes the refresh throw.
        BackendServer.data.getAsJsonArray("servers").get(0).getAsJsonObject().add("country", JsonNull.INSTANCE);
        // The thrown failure reaches Flutter as an error answer whose text starts with
        // FETCH_FAILED, not as a partial list.
        assertTrue(Start.call(activity, "dalritra/servers", "fetchAll", FORCE).startsWith("error FETCH_FAILED"));
    }

    @Test
    public void fetchAllWithServerDownServesLastSnapshot() throws Exception {
        BlazeFlutterActivity activity = Start.launch();
        // While the server is up, this call fills the catalog and the saved snapshot the later
        // calls fall back on.
        Start.call(activity, "dalritra/servers", "fetchAll", FORCE);
        BackendServer.stop();
        forgetCatalog();   // as after a restart: nothing in memory
        // With memory emptied and the server stopped, all nine rows, smart rows included, come
        // from the snapshot.
        assertEquals(9, rows(Start.call(activity, "dalritra/servers", "fetchAll", FORCE)).size());

        // An empty snapshot with nothing in memory gives an empty list, not an error.
        PrefsHolder.writeString("catalog_snapshot", "");
        forgetCatalog();
        assertEquals("[]", Start.call(activity, "dalritra/servers", "fetchAll", FORCE));
    }

    @Test
    public void updateCheckHandsOverOrAsks() throws Exception {
        // With the default data the launch shows no dialog and hands over to the Flutter activity.
        // handOver polls until that intent appears.
        assertEquals(BlazeFlutterActivity.class.getName(), handOver(launch()).getComponent().getClassName());

        JsonObject update = BackendServer.data.getAsJsonObject("app").getAsJsonObject("update");
        // Force mode makes the next launch show the update dialog.
        update.addProperty("mode", "force");
        LaunchActivity forced = launch();
        AlertDialog dialog = waitForDialog(null);
        assertEquals("Update available", shadowOf(dialog).getTitle().toString());
        // The Update button starts a view intent for the plan's url.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        step();
        Intent view = shadowOf(forced).getNextStartedActivity();
        assertEquals("https://dalritra.example/download", view.getDataString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();   // Quit
        step();
        // In force mode the negative button finishes the app instead of continuing.
        assertTrue(forced.isFinishing());

        update.addProperty("mode", "soft");
        LaunchActivity soft = launch();
        // Passing the previous dialog makes waitForDialog wait for the new one. In soft mode the
        // same button continues to the Flutter activity.
        waitForDialog(dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();   // Later
        step();
        assertEquals(BlazeFlutterActivity.class.getName(), shadowOf(soft).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutComesFromConfigWithAppNameFallback() throws Exception {
        BlazeFlutterActivity activity = Start.launch();
        // about answers a JSON object, read back here as a map.
        Map<?, ?> about = new Gson().fromJson(Start.call(activity, "dalritra/data", "about", null), Map.class);
        assertEquals("Dalritra Secure", about.get("appName"));
        assertEquals("support@dalritra.example", about.get("email"));
        assertEquals("https://dalritra.example", about.get("website"));
        assertEquals("Fast and private, one tap away", about.get("description"));

        // A blank app name falls back to a default name. The activity is launched again after the
        // edit before about is asked a second time.
        BackendServer.data.getAsJsonObject("app").addProperty("name", "");
        activity = Start.launch();
        about = new Gson().fromJson(Start.call(activity, "dalritra/data", "about", null), Map.class);
        assertEquals("Dalritra VPN", about.get("appName"));
    }

    @Test
    public void startReportReachesServerOncePerChange() throws Exception {
        // BlazeApp.onCreate is called directly to repeat an app start.
        BlazeApp app = (BlazeApp) RuntimeEnvironment.getApplication();
        // First waits out any reports from the app start Robolectric already made. Then it clears
        // the stored markers and the recorded events, so the next start counts as new.
        awaitReports();
        PrefsHolder.writeString("ab_reported", "");
        PrefsHolder.writeString("active_day_sent", "");
        BackendServer.events.clear();

        app.onCreate();
        awaitReports();
        // The active day is today's date in UTC, formatted yyyy-MM-dd.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        String today = day.format(new Date());
        // One start sends one batch carrying the install id and today's day, and stores that day
        // as sent.
        assertEquals(1, BackendServer.events.size());
        JsonObject batch = BackendServer.events.get(0);
        assertEquals(PrefsHolder.clientId(), batch.get("install_id").getAsString());
        assertEquals(today, batch.get("active_day").getAsString());
        assertEquals(today, PrefsHolder.readString("active_day_sent"));

        app.onCreate();   // nothing changed: nothing sent
        awaitReports();
        assertEquals(1, BackendServer.events.size());

        BackendServer.stop();   // not taken: not stored, so the next start tries again
        PrefsHolder.writeString("active_day_sent", "");
        app.onCreate();
        awaitReports();
        // The failed send leaves active_day_sent empty.
        assertEquals("", PrefsHolder.readString("active_day_sent"));
    }

    @Test
    public void callsGiveNullOnFailureAndVerdictOnlyForVerifiedPurchase() throws Exception {
        // A profile request for server 11, a premium server in the test data, made with no
        // purchase. quietly turns the failed call into null.
        ServerQuery premium = new ServerQuery(null, 11, "install", null, null);
        assertNull(BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
            (scope, c) -> Backend.INSTANCE.quietly(api -> api.profile(premium), c)));

        List<PurchaseVerdict> verdicts = new ArrayList<>();
        com.android.billingclient.api.Purchase purchase =
            new com.android.billingclient.api.Purchase(new org.json.JSONObject().put("purchaseToken", "tok-1"));
        // The same token is confirmed twice. Before it is marked paid the verdict says not
        // premium; after, it says premium. The list is read straight after the calls, so each
        // verdict must already have been delivered by then.
        Backend.INSTANCE.confirmPurchase(purchase, "monthly", verdicts::add);
        BackendServer.paidTokens.add("tok-1");
        Backend.INSTANCE.confirmPurchase(purchase, "monthly", verdicts::add);
        assertEquals(false, verdicts.get(0).getPremium());
        assertEquals(true, verdicts.get(1).getPremium());
    }

    /**
     * Builds a launch activity and takes it through create, start and resume.
     */
    static LaunchActivity launch() {
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /**
     * Polls for up to 1000 steps, over 10 s of real time, for the next started activity. Answers
     * null if none starts.
     */
    static Intent handOver(LaunchActivity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 1000 && next == null; i++) {
            step();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Waits until the latest dialog differs from previous; null waits for the first dialog.
     * Answers the latest dialog even if the wait runs out.
     */
    static AlertDialog waitForDialog(AlertDialog previous) throws InterruptedException {
        for (int i = 0; i < 1000 && ShadowAlertDialog.getLatestAlertDialog() == previous; i++) step();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The real sleep gives background threads time to run. idleFor then runs the main-looper tasks
     * that fall due in the next 10 ms of looper time.
     */
    static void step() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /**
     * Joins each child job of the reporter's scope in turn, so every report started so far has
     * finished. Children started after the list is taken are not waited for.
     */
    static void awaitReports() throws Exception {
        Job job = (Job) AbReporter.scope.getCoroutineContext().get(Job.Key);
        for (Object child : kotlin.sequences.SequencesKt.toList(job.getChildren())) {
            BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, c) -> ((Job) child).join(c));
        }
    }

    /**
     * Catalog's free and premium fields are private statics, so each is set to an empty list
     * through reflection, with a null target.
     */
    static void forgetCatalog() throws Exception {
        for (String name : new String[] {"free", "premium"}) {
            Field field = Catalog.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, Collections.emptyList());
        }
    }

    /**
     * Gson reads the JSON array as a list of maps, and numbers come back as doubles. ids therefore
     * reads each id through Number.
     */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> rows(String json) {
        return new Gson().fromJson(json, List.class);
    }

    static List<Integer> ids(List<Map<String, Object>> rows) {
        List<Integer> ids = new ArrayList<>();
        for (Map<String, Object> row : rows) ids.add(((Number) row.get("id")).intValue());
        return ids;
    }
}
