/*
 * Robolectric tests that drive the ads method channel and the banner view factory that
 * BlazeFlutterActivity registers, against a local BackendServer whose served ad plan each test
 * edits. A test first turns slots on with plan(), which also refetches RemoteConfig, then calls
 * start() so the activity's own startup refresh loads the ads the plan allows. call() invokes the
 * channel's handler directly and returns a one-element array that the result callback fills later.
 * Tests can read that array before and after watchAd() lets a shown ad finish on the main looper.
 * setUp clears the static ConfigStore fields because they outlive each activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dalritra.app.catalog.Catalog;
import com.dalritra.app.catalog.Server;
import com.dalritra.app.flutter.BlazeFlutterActivity;
import com.dalritra.app.host.BackendServer;
import com.dalritra.app.net.AppInfo;
import com.dalritra.app.net.RemoteConfig;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The dalritra/ads channel and the dalritra/banner view, driven as the activity registers them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Set only by start(), so call() and the banner lookups need start() to have run first.
     */
    private BlazeFlutterActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // Undoes the plan edits of earlier tests, since plan() changes BackendServer.data in
        // place.
        BackendServer.reset();
        // These ConfigStore fields are static, so an ad loaded or a counter advanced in one test
        // would carry into the next without clearing here.
        ConfigStore.rewardedAd = null;
        ConfigStore.interstitialAd = null;
        ConfigStore.isShowingAd = false;
        ConfigStore.adCounter = 0;
        ConfigStore.pendingShow = null;
    }

    /** Turns the named slots of the served ad plan on (with the given minutes when >= 0) and fetches it. */
    private void plan(int minutes, String... slots) throws Exception {
        // Slot objects are edited in place; a slot name absent from the served ads object makes
        // getAsJsonObject return null and fails on the next line.
        JsonObject ads = BackendServer.data.getAsJsonObject("app").getAsJsonObject("ads");
        for (String slot : slots) {
            ads.getAsJsonObject(slot).addProperty("enabled", true);
            // A negative value leaves the served minutes as they are, which is why the tests that
            // don't care about pass length pass -1.
            if (minutes >= 0) {
                ads.getAsJsonObject(slot).addProperty("minutes", minutes);
            }
        }
        // The refresh runs to completion on the test thread, so the edited plan is the current
        // config before start() reads it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> RemoteConfig.INSTANCE.refresh(cont));
    }

    /** Starts the activity and waits for its first refresh: the config fetched again, then the ads it allows. */
    private void start() {
        // The config in place before the activity exists is kept by reference, so the wait ends
        // only once the startup refresh has stored a different object.
        AppInfo fetched = RemoteConfig.getCurrent();
        activity = Robolectric.buildActivity(BlazeFlutterActivity.class).setup().get();
        waitFor(() -> RemoteConfig.getCurrent() != fetched);
    }

    /**
     * Polls up to 1000 times with 10 ms sleeps, about ten seconds, and drains the main looper each
     * round so posted callbacks run; a timeout returns quietly and leaves the failure to the
     * caller's assertion.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Calls the ads channel; the answer, or "none" while unanswered. */
    private Object[] call(String method, Object args) {
        // "none" marks a call the handler has not answered yet, which is how tests see that
        // watchAccess waits for an ad to finish.
        Object[] answer = {"none"};
        // The handler is fetched from the messenger under the name the activity registered, so no
        // Dart side is involved.
        CallHandler ads = activity.getFlutterEngine().dartExecutor.binaryMessenger.methodHandlers.get("dalritra/ads");
        ads.onMethodCall(new RequestParams(method, args), new ResultCallback() {
            public void success(Object result) {
                answer[0] = result;
            }

            public void error(String code, String message, Object details) {
                // An error is reduced to its code so it can be compared like any other answer.
                answer[0] = code;
            }

            public void notImplemented() {
                answer[0] = "notImplemented";
            }
        });
        return answer;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a shown ad run to its end (its reward, close and the posted result). */
    private static void watchAd() {
        // Advances the looper clock by InterstitialAdImpl.SHOW_MS so the shown ad's delayed reward
        // and close fire; the idle that follows runs what they post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(InterstitialAdImpl.SHOW_MS));
        idle();
    }

    private static void setPremium(boolean premium) {
        PrefsHolder.store.edit().putBoolean("premium", premium).commit();
    }

    private static long passUntil() {
        return PrefsHolder.store.getLong("pass_until", 0L);
    }

    @Test
    public void accessStateAndExtendPass() throws Exception {
        plan(0, "rewarded");
        start();
        // Clearing the pass makes the state read as expired: not premium, 0 ms left, and the gate
        // on because the plan enables the rewarded slot.
        PrefsHolder.store.edit().putLong("pass_until", 0L).commit();
        Map<?, ?> state = (Map<?, ?>) call("accessState", null)[0];
        assertEquals(Boolean.FALSE, state.get("premium"));
        assertEquals(0L, state.get("remainingMs"));
        assertEquals(Boolean.TRUE, state.get("gateEnabled"));

        // 0 minutes count as one, added to now when the pass has run out.
        long before = System.currentTimeMillis();
        BlazeFlutterActivity.Companion.extendPass();
        long after = System.currentTimeMillis();
        // With the pass expired, the new end is now plus one minute (60000 ms); the bounds bracket
        // the two clock reads because the exact now inside the call is unknown.
        assertTrue(passUntil() >= before + 60000L && passUntil() <= after + 60000L);
        long left = (Long) ((Map<?, ?>) call("accessState", null)[0]).get("remainingMs");
        assertTrue(left > 0L && left <= 60000L);

        // A running pass grows by the plan's minutes.
        plan(5, "rewarded");
        // A pass ending ten minutes ahead (600000 ms) with a 5-minute plan must end at exactly
        // until + 300000, so the minutes are added to the stored end and not to now.
        long until = System.currentTimeMillis() + 600000L;
        PrefsHolder.store.edit().putLong("pass_until", until).commit();
        BlazeFlutterActivity.Companion.extendPass();
        assertEquals(until + 300000L, passUntil());

        // Premium overrides the pass: remainingMs becomes Long.MAX_VALUE and the gate turns off.
        setPremium(true);
        state = (Map<?, ?>) call("accessState", null)[0];
        assertEquals(Boolean.TRUE, state.get("premium"));
        assertEquals(Long.MAX_VALUE, state.get("remainingMs"));
        assertEquals(Boolean.FALSE, state.get("gateEnabled"));
        setPremium(false);
    }

    @Test
    public void watchAccessShowsRewardedAndExtendsPass() throws Exception {
        plan(60, "rewarded");
        start();
        // A premium user is answered true at once and no ad is shown.
        setPremium(true);
        assertEquals(Boolean.TRUE, call("watchAccess", null)[0]);
        assertFalse(ConfigStore.isShowingAd);
        setPremium(false);

        PrefsHolder.store.edit().putLong("pass_until", 0L).commit();
        // The ad must be loaded first, or watchAccess would take the load path that
        // watchAccessWaitsForALoad covers.
        waitFor(() -> ConfigStore.rewardedAd != null);
        Object[] answer = call("watchAccess", null);
        // While the ad shows, the call stays unanswered; after watchAd it answers true and the
        // pass covers 60 minutes (3600000 ms) from before the show.
        assertEquals("none", answer[0]);
        assertTrue(ConfigStore.isShowingAd);
        long before = System.currentTimeMillis();
        watchAd();
        assertEquals(Boolean.TRUE, answer[0]);
        assertFalse(ConfigStore.isShowingAd);
        assertTrue(passUntil() >= before + 3600000L);
    }

    @Test
    public void watchAccessWaitsForALoad() throws Exception {
        plan(60, "rewarded");
        start();
        // With no ad loaded, watchAccess starts a load and shows the ad once it arrives, answering
        // true after it runs.
        ConfigStore.rewardedAd = null;
        Object[] answer = call("watchAccess", null);
        idle();
        assertTrue(ConfigStore.isShowingAd);
        watchAd();
        assertEquals(Boolean.TRUE, answer[0]);

        // Closed before the reward: no pass, false.
        long until = passUntil();
        waitFor(() -> ConfigStore.rewardedAd != null);
        answer = call("watchAccess", null);
        // Dismissing the ad's dialog at once closes it before the delayed reward, so the answer is
        // false and the pass end stays unchanged.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(Boolean.FALSE, answer[0]);
        assertEquals(until, passUntil());
    }

    @Test
    public void unlockServerConnectsAfterReward() throws Exception {
        plan(-1, "rewarded");
        start();
        // Putting a server with id 7 in the activity's list lets unlockServer find it by the id in
        // args.
        Server server = new Server(7, "Test", "DE", "", false, "openvpn", "", false, "client", "", "", 0L, 1, 4);
        activity.items = Collections.singletonList(server);
        Map<String, Object> args = new HashMap<>();
        args.put("id", 7);
        args.put("isPaid", false);

        waitFor(() -> ConfigStore.rewardedAd != null);
        Object[] answer = call("unlockServer", args);
        watchAd();
        assertEquals(Boolean.TRUE, answer[0]);
        // After the rewarded ad, that same Server instance becomes the catalog's selection.
        assertSame(server, Catalog.INSTANCE.selected());

        // No ad loaded: a load starts and false is answered.
        ConfigStore.rewardedAd = null;
        // Unlike watchAccess, this answers false straight away and only starts a load, which the
        // idle below completes.
        assertEquals(Boolean.FALSE, call("unlockServer", args)[0]);
        idle();
        assertNotNull(ConfigStore.rewardedAd);
    }

    @Test
    public void rewardedReadyFromStart() throws Exception {
        plan(-1, "rewarded");
        start();
        waitFor(() -> Boolean.TRUE.equals(call("rewardedReady", null)[0]));
        assertEquals(Boolean.TRUE, call("rewardedReady", null)[0]);
    }

    @Test
    public void interstitialEveryNthAction() throws Exception {
        plan(-1, "interstitial");
        start();
        waitFor(() -> ConfigStore.interstitialAd != null);
        // The served plan shows one every 3 actions.
        for (int i = 1; i <= 2; i++) {
            // The first two calls answer null and only advance the counter.
            assertNull(call("maybeShowInterstitial", null)[0]);
            idle();
            assertFalse(ConfigStore.isShowingAd);
        }
        call("maybeShowInterstitial", null);
        idle();
        assertTrue(ConfigStore.isShowingAd);
        // The third call shows the ad and resets the counter to 0; after the ad closes, a new
        // interstitial is already loaded.
        assertEquals(0, ConfigStore.adCounter);
        watchAd();
        assertFalse(ConfigStore.isShowingAd);
        assertNotNull(ConfigStore.interstitialAd);
    }

    @Test
    public void setAppOpenSuppressed() {
        start();
        assertNull(call("setAppOpenSuppressed", Collections.singletonMap("suppressed", true))[0]);
        assertTrue(ConfigStore.appOpenSuppressed);
        // A bare Boolean is accepted here as well as the map form, and false clears the flag.
        call("setAppOpenSuppressed", Boolean.FALSE);
        assertFalse(ConfigStore.appOpenSuppressed);
    }

    @Test
    public void bannerViewUsesPlanUnit() throws Exception {
        plan(-1, "banner");
        start();
        // The factory is taken from the activity's platform view registry and asked for view id 1
        // with no creation args; with the banner slot on, it yields an AdView carrying the plan's
        // unit id.
        View view = activity.getFlutterEngine().platformViewsController.registry.factories.get("dalritra/banner")
                .create(activity, 1, null).getView();
        assertEquals("demo-banner", ((AdView) view).adUnitId);
    }

    @Test
    public void defaultPlanLoadsNothing() throws Exception {
        // With no slot enabled, both rewarded calls answer false, three interstitial calls load
        // nothing, the gate is off, and the banner factory yields a view that is not an AdView.
        plan(-1);
        start();
        Map<String, Object> args = new HashMap<>();
        args.put("id", 1);
        assertEquals(Boolean.FALSE, call("unlockServer", args)[0]);
        assertEquals(Boolean.FALSE, call("watchAccess", null)[0]);
        for (int i = 0; i < 3; i++) {
            call("maybeShowInterstitial", null);
        }
        idle();
        assertNull(ConfigStore.rewardedAd);
        assertNull(ConfigStore.interstitialAd);
        assertEquals(Boolean.FALSE, ((Map<?, ?>) call("accessState", null)[0]).get("gateEnabled"));
        View view = activity.getFlutterEngine().platformViewsController.registry.factories.get("dalritra/banner")
                .create(activity, 1, null).getView();
        assertFalse(view instanceof AdView);
    }
}
