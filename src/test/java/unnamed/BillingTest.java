/*
 * Robolectric tests that call the dalritra/billing channel through Start.call, which returns each
 * answer as text such as "null", "false" or "error CODE message". Purchase updates are fed
 * straight into the BillingManager the activity builds. The backend starts once per class and is
 * reset per test. setUp waits for the activity's startup coroutines so their catalog refresh can't
 * land after a test's own changes. Purchases are built from JSON and delivered through the
 * listener the manager registered on its billing client; assertions then read the prefs store,
 * logged analytics and app events, toasts and the backend's hit counts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import com.android.billingclient.api.Purchase;
import com.dalritra.app.catalog.Catalog;
import com.dalritra.app.catalog.Server;
import com.dalritra.app.flutter.BlazeFlutterActivity;
import com.dalritra.app.host.BackendServer;
import com.dalritra.app.host.Start;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The dalritra/billing jobs and dalritra/premium, through the channels the activity registers. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private BlazeFlutterActivity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the whole class; setUp only resets it.
        BackendServer.start();
    }

    @Before
    public void setUp() throws Exception {
        BackendServer.reset();
        // The logged events are static and are cleared so the index-based checks see only this
        // test's events.
        AppEventLogger.events.clear();
        activity = Robolectric.buildActivity(BlazeFlutterActivity.class).setup().get();
        idle();
        // Let onCreate's catalog refresh land first, so it can't overwrite a later one.
        Job job = JobKt.getJob(activity.scope.getCoroutineContext());
        long end = System.currentTimeMillis() + 5000;
        while (SequencesKt.any(job.getChildren()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
    }

    // Test-only hook: the purchases listener the manager registered with the billing client.
    static PurchasesUpdatedListener registeredListener(BillingManager manager) {
        // Reads the listener held by the manager's billing client, so tests can deliver purchase
        // updates without going through a purchase flow.
        return manager.billingClient.listener;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String billing(String method, String id) {
        // A null id sends null args; otherwise it sends a one-entry map under "id".
        return Start.call(activity, "dalritra/billing", method, id == null ? null : Collections.singletonMap("id", id));
    }

    private static Purchase purchase(String token, int state) throws Exception {
        // Every purchase built here is for the yearly product with order GPA.1 and is not yet
        // acknowledged; only the token and state vary.
        return new Purchase(new JSONObject().put("productId", "yearly").put("purchaseToken", token)
                .put("purchaseState", state).put("acknowledged", false).put("orderId", "GPA.1"));
    }

    @Test
    public void productsWaitUntilLoadedThenListThePlans() throws Exception {
        // Emptying products and their state makes the setup-finished call below reload them. The
        // products call then lists three plans in order weekly, monthly, yearly; yearly's 39990000
        // micros is $39.99 times one million.
        BillingManager.products = Collections.emptyList();
        BillingState.productState.value = Collections.emptyList();
        activity.billingManager.onBillingSetupFinished(new BillingResult(0));
        JSONArray list = new JSONArray(billing("products", null));
        assertEquals(3, list.length());
        assertEquals("weekly", list.getJSONObject(0).getString("id"));
        assertEquals("monthly", list.getJSONObject(1).getString("id"));
        JSONObject yearly = list.getJSONObject(2);
        assertEquals("yearly", yearly.getString("id"));
        assertEquals("$39.99", yearly.getString("price"));
        assertEquals("P1Y", yearly.getString("period"));
        assertEquals(7, yearly.getInt("trialDays"));
        assertEquals(39990000L, yearly.getLong("micros"));
        assertEquals("USD", yearly.getString("currency"));
    }

    @Test
    public void purchaseLaunchesTheFlowAndTheCancelGivesNoPremium() {
        // purchase answers null at once. After idle the flow has ended without a purchase: the
        // in-progress flag is off, premium stays false, and the last analytics event is
        // checkout_start for monthly.
        assertEquals("null", billing("purchase", "monthly"));
        idle();
        assertFalse(BillingManager.purchaseInProgress);
        assertFalse(PrefsHolder.isPremium());
        assertEquals("false", billing("isPremium", null));
        List<Pair<String, Bundle>> logged = FirebaseAnalytics.getInstance(activity).a.events;
        Pair<String, Bundle> last = logged.get(logged.size() - 1);
        assertEquals("checkout_start", last.first);
        assertEquals("monthly", last.second.getString("product"));
    }

    @Test
    public void purchaseOfAnUnknownIdIsNoProduct() {
        // An id that is not among the loaded products gives NO_PRODUCT with the id in the message.
        assertEquals("error NO_PRODUCT Product x not loaded", billing("purchase", "x"));
    }

    @Test
    public void restoreFindingNoPurchaseTakesPremiumAway() {
        // Premium is set in both the prefs and the observed state, so the restore has to clear
        // both when it finds no purchase.
        PrefsHolder.store.edit().putBoolean("premium", true).apply();
        BillingState.premiumState.value = true;
        assertEquals("null", billing("restore", null));
        idle();
        assertTrue(PurchaseCache.current.items.isEmpty());
        assertFalse(PrefsHolder.isPremium());
        assertEquals("false", billing("isPremium", null));
    }

    @Test
    public void planSelectedPaywallViewAndCheckoutLogTheirEvents() {
        // Each call logs one app event in call order; the first and third carry the product id in
        // fb_content_id.
        assertEquals("null", billing("planSelected", "yearly"));
        assertEquals("null", billing("paywallView", null));
        assertEquals("null", billing("checkout", "weekly"));
        List<String> names = new ArrayList<>();
        for (Pair<String, Bundle> event : AppEventLogger.events) names.add(event.first);
        assertEquals(Arrays.asList("fb_mobile_add_to_cart", "fb_mobile_content_view", "fb_mobile_initiated_checkout"), names);
        assertEquals("yearly", AppEventLogger.events.get(0).second.getString("fb_content_id"));
        assertEquals("weekly", AppEventLogger.events.get(2).second.getString("fb_content_id"));
    }

    /**
     * True once any premium server has a profile, which the test below waits for after the
     * purchase is confirmed.
     */
    private static boolean premiumUnlocked() {
        for (Server server : Catalog.INSTANCE.premiumServers()) {
            if (server.getHasProfile()) return true;
        }
        return false;
    }

    @Test
    public void reportedPurchaseIsStoredAcknowledgedConfirmedAndSentAsPremium() throws Exception {
        long end = System.currentTimeMillis() + 5000;
        List<String> premium = new ArrayList<>();
        // Collects what is sent on dalritra/premium, so the test can check that exactly one "true"
        // arrives.
        Start.listen(activity, "dalritra/premium", premium::add);
        // The backend will treat tok-1 as paid when its purchase endpoint is hit.
        BackendServer.paidTokens.add("tok-1");
        registeredListener(activity.billingManager).onPurchasesUpdated(new BillingResult(0),
                Collections.singletonList(purchase("tok-1", 1)));
        // Confirmed, then the catalog is fetched again with the token: premium rows come unlocked.
        while (!premiumUnlocked() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        // Once confirmed, the token and product are stored, premium is on, the token is
        // acknowledged with the billing client, and the backend's purchase endpoint was hit once.
        // The last app event is a purchase in USD.
        assertEquals("tok-1", PrefsHolder.store.getString("purchase_token", ""));
        assertEquals("yearly", PrefsHolder.store.getString("purchase_product", ""));
        assertTrue(PrefsHolder.isPremium());
        assertEquals(Collections.singletonList("true"), premium);
        assertEquals("true", billing("isPremium", null));
        assertTrue(activity.billingManager.billingClient.acknowledged.contains("tok-1"));
        assertEquals(Integer.valueOf(1), BackendServer.hits.get("purchase"));
        assertTrue(premiumUnlocked());
        Pair<String, Bundle> purchaseEvent = AppEventLogger.events.get(AppEventLogger.events.size() - 1);
        assertEquals("fb_mobile_purchase", purchaseEvent.first);
        assertEquals("USD", purchaseEvent.second.getString("fb_currency"));
    }

    @Test
    public void pendingPurchaseShowsThePendingToastAndNoPremium() throws Exception {
        // A purchase in state 4 only shows the pending toast and leaves premium off.
        registeredListener(activity.billingManager).onPurchasesUpdated(new BillingResult(0),
                Collections.singletonList(purchase("tok-2", 4)));
        idle();
        assertEquals("Your purchase is pending.", ShadowToast.getTextOfLatestToast());
        assertFalse(PrefsHolder.isPremium());
    }

    @Test
    public void billingUnavailableShowsItsToastOnlyWhileNoProductIsLoaded() {
        // With products already loaded, setup result 3 shows no toast; once products are emptied,
        // the same result shows the unavailable toast.
        int shown = ShadowToast.shownToastCount();
        activity.billingManager.onBillingSetupFinished(new BillingResult(3));
        idle();
        assertEquals(shown, ShadowToast.shownToastCount());
        BillingManager.products = Collections.emptyList();
        activity.billingManager.onBillingSetupFinished(new BillingResult(3));
        idle();
        assertEquals("Purchases are not available on this device.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a product whose single offer has a free first phase of the given period, followed by
     * a paid monthly phase, and returns the trialDays that productToMap derives.
     */
    private static Object trialDays(String period) {
        ArrayList<PricingPhase> phases = new ArrayList<>(Arrays.asList(
                new PricingPhase("Free", 0L, "USD", period), new PricingPhase("$1", 1000000L, "USD", "P1M")));
        ArrayList<PurchaseOffer> offers = new ArrayList<>(Collections.singletonList(
                new PurchaseOffer("t", new PricingPhases(phases))));
        Map<String, Object> map = BlazeFlutterActivity.productToMap(new ProductDetails("p", "P", offers));
        return map.get("trialDays");
    }

    @Test
    public void freePhasePeriodsBecomeTrialDays() {
        // Days count as given, weeks as 7 days (P2W gives 14), a month as 30 days and a year as
        // 365.
        assertEquals(7, trialDays("P7D"));
        assertEquals(30, trialDays("P1M"));
        assertEquals(14, trialDays("P2W"));
        assertEquals(365, trialDays("P1Y"));
        // A compound period or a bare P gives no trial.
        assertEquals(0, trialDays("P1W2D"));
        assertEquals(0, trialDays("P"));
    }
}
