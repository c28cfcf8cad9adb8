/*
 * Ties the app's subscription purchases to the billing client and keeps a premium flag in shared
 * preferences in step with them. When setup succeeds, the weekly, monthly and yearly subscription
 * details are queried and current purchases are read again. launchPurchase starts checkout for one
 * product. Each purchase reported back goes through handlePurchase, which stores the token, grants
 * premium, acknowledges if needed, logs analytics and starts a background task. Billing states
 * (ready, pending, cancelled, failed, unavailable) are posted to the activity's UI thread. The
 * product list and the in-progress flag are static, so all instances share them.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.dalritra.app.catalog.Catalog;
import com.dalritra.app.flutter.BlazeFlutterActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * activity receives billing state dispatches on its UI thread. flutterActivity serves as the
     * billing client context, the analytics context and the host that launches the billing flow.
     */
    public final BlazeFlutterActivity activity;
    public final BlazeFlutterActivity flutterActivity;
    /**
     * Chosen in the constructor. Launching, acknowledging and querying all go through this client.
     */
    public final SessionManager billingClient;
    /**
     * Backed by the IO dispatcher. handlePurchase launches its follow-up task here.
     */
    public final CoroutineScope scope;

    /**
     * Searched by product id in handlePurchase to find the paid price, and pushed to the UI after
     * setup. It starts empty and is volatile, so a list assigned on one thread is seen by the
     * others.
     */
    public static volatile List products = EmptyList.INSTANCE;
    /**
     * Set true only when a billing flow launches with response code 0. It is cleared on every
     * purchase update and on service disconnect.
     */
    public static volatile boolean purchaseInProgress;
    public static final PendingPurchasesConfig sharedConfig = new PendingPurchasesConfig(9);

    public BillingManager(BlazeFlutterActivity flutterActivity, BlazeFlutterActivity activity) {
        this.flutterActivity = flutterActivity;
        this.activity = activity;
        NoopFailureHandler failureHandler = new NoopFailureHandler();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The scope's context combines the failure handler with the IO dispatcher.
        this.scope = CoroutineScopeKt.CoroutineScope(failureHandler.plus(Dispatchers.getIO()));
        // This instance is registered as the purchases listener, and pending purchases are enabled
        // before the client is built.
        PurchasesBuilder builder = new PurchasesBuilder(flutterActivity);
        builder.listener = this;
        builder.pendingPurchases = new PendingPurchasesConfig(9);
        builder.enabled = true;
        if (builder.listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (builder.pendingPurchases == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        builder.pendingPurchases.getClass();
        SessionManager manager;
        if (builder.listener != null) {
            PendingPurchasesConfig config = builder.pendingPurchases;
            PurchasesUpdatedListener listener = builder.listener;
            // useExtendedClient decides which session manager implementation wraps the same
            // config, context, listener and builder.
            manager = builder.useExtendedClient()
                    ? new ExtendedSessionManager(config, flutterActivity, listener, builder)
                    : new SessionManager(config, flutterActivity, listener, builder);
        } else {
            PendingPurchasesConfig config = builder.pendingPurchases;
            manager = builder.useExtendedClient()
                    ? new ExtendedSessionManager(config, flutterActivity, builder)
                    : new SessionManager(config, flutterActivity, builder);
        }
        this.billingClient = manager;
    }

    /**
     * Starts checkout for the first subscription offer of the product. It returns without doing
     * anything when the product has no subscription offers or the first offer has no token.
     */
    public static void launchPurchase(BillingManager billing, ProductDetails product) {
        billing.getClass();
        ArrayList offers = product.subscriptionOfferDetails;
        PurchaseOffer offer = offers != null ? (PurchaseOffer) CollectionsKt.firstOrNull(offers) : null;
        String offerToken = offer != null ? offer.offerToken : null;
        if (offerToken == null) return;

        ProductParamsBuilder params = new ProductParamsBuilder(3);
        params.productDetails = product;
        // A one-time offer token is stored here, but the assignment after the empty check always
        // replaces it with the subscription offer token.
        if (product.getOneTimeOffer() != null) {
            product.getOneTimeOffer().getClass();
            String oneTimeToken = product.getOneTimeOffer().offerToken;
            if (oneTimeToken != null) {
                params.offerToken = oneTimeToken;
            }
        }
        // An empty, non-null token is rejected with an exception rather than skipped.
        if (TextUtils.isEmpty(offerToken)) {
            throw new IllegalArgumentException("offerToken can not be empty");
        }
        params.offerToken = offerToken;
        List paramsList = CollectionsKt.listOf(new ProductDetailsParams(params));

        // The list holds exactly the one entry built above, so the empty and null checks pass and
        // the immutable copy below has one element.
        ArrayList paramsCopy = new ArrayList<>(paramsList);
        boolean empty = paramsCopy.isEmpty();
        if (empty) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        int size = paramsCopy.size();
        for (int i = 0; i < size; i++) {
            if ((ProductDetailsParams) paramsCopy.get(i) == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
        }
        BillingFlowParams flowParams = new BillingFlowParams(0);
        // hasPackageName is true when the first product's raw JSON has a non-empty packageName.
        flowParams.hasPackageName = !empty
                && !((ProductDetailsParams) paramsCopy.get(0)).productDetails.parsedJson.optString("packageName").isEmpty();
        int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
        boolean noExternalTransaction = TextUtils.isEmpty(null);
        if (hasOldPurchase != 0 && !noExternalTransaction) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        flowParams.updateParams = new UpdateParams(5);
        flowParams.extraParams = new ArrayList<>();
        flowParams.productDetailsParamsList = ImmutableList.copyOf(paramsCopy);
        // Response code 0 means the flow started, and only that marks a purchase as in progress.
        BillingResult result = billing.billingClient.launchBillingFlow(billing.flutterActivity, flowParams);
        Intrinsics.checkNotNullExpressionValue(result, "launchBillingFlow(...)");
        purchaseInProgress = result.responseCode == 0;

        // Only a started flow logs checkout_start, with the product id under the key product.
        if (purchaseInProgress) {
            BlazeFlutterActivity context = billing.flutterActivity;
            String productId = product.productId;
            Intrinsics.checkNotNullExpressionValue(productId, "getProductId(...)");
            Map map = MapsKt.mapOf(new Pair("product", productId));
            // Any throwable from building or queueing the analytics event is caught and dropped,
            // so the checkout already launched is unaffected.
            try {
                Bundle bundle = new Bundle();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    bundle.putString((String) entry.getKey(), (String) entry.getValue());
                }
                MeasurementClient client = FirebaseAnalytics.getInstance(context).a;
                client.getClass();
                client.enqueue(new LogEventTask(client, null, "checkout_start", bundle, false));
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }
    }

    /**
     * Persists the premium flag and spreads a change. If the stored value already equals value, it
     * returns at once. Otherwise it writes the value and notifies each watcher. When premium is
     * lost, it clears premium profiles from the catalog. Last, it posts a UiRunnable to the UI
     * thread.
     */
    public final void setPremium(final boolean value) {
        if (PrefsHolder.isPremium() == value) return;
        boolean notify = value != PrefsHolder.isPremium();
        SharedPreferences store = PrefsHolder.store;
        // PrefsHolder.store must be initialised before this runs; otherwise an
        // uninitialised-property exception is thrown.
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("store");
            throw null;
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        store.edit().putBoolean("premium", value).apply();

        if (notify) {
            // Watchers are iterated over a copy, so one that registers or unregisters during its
            // callback does not disturb this loop.
            Iterator it = CollectionsKt.toList(PrefsHolder.watchers).iterator();
            while (it.hasNext()) {
                ((PremiumListener) it.next()).onPremiumChanged(value);
            }
        }

        if (!value) {
            Catalog.INSTANCE.forgetPremiumProfiles();
        }

        flutterActivity.runOnUiThread(new UiRunnable(this, value));
    }

    /**
     * Records one purchase from its raw JSON. A pending purchase only reports PENDING to the UI;
     * any other state grants premium. trackAnalytics is true when called from onPurchasesUpdated
     * and controls only the analytics events.
     */
    public final void handlePurchase(final Purchase purchase, final boolean trackAnalytics) {
        // A missing purchaseState defaults to 1, so such a purchase is handled as not pending.
        int state = purchase.c.optInt("purchaseState", 1);
        if (state == 4) {
            // Pending purchase
            activity.runOnUiThread(new DispatchRunnable(10, BillingState.PENDING, activity));
            return;
        }
        if (state != 4) {
            List<String> productIds = new ArrayList<>();

            // Ids come from the productIds array when present, otherwise from a single productId.
            // Only the first id is used, and an empty string stands in when there is none.
            JSONObject json = purchase.c;
            if (json.has("productIds")) {
                JSONArray array = json.optJSONArray("productIds");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        productIds.add(array.optString(i));
                    }
                }
            } else if (json.has("productId")) {
                productIds.add(json.optString("productId"));
            }
            final String firstId = (String) CollectionsKt.firstOrNull(productIds);
            final String product = firstId != null ? firstId : "";

            String token = purchase.getPurchaseToken();
            SharedPreferences store = PrefsHolder.store;
            if (store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("store");
                throw null;
            }
            // Token and product are saved before premium is granted. A null token is stored as an
            // empty string.
            store.edit()
                    .putString("purchase_token", token == null ? "" : token)
                    .putString("purchase_product", product)
                    .apply();
            setPremium(true);

            // A missing acknowledged field counts as acknowledged, so only an explicit false
            // triggers acknowledgement. A null token at that point throws.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                SessionManager manager = billingClient;
                String purchaseToken = purchase.getPurchaseToken();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgeParams params = new AcknowledgeParams();
                params.purchaseToken = purchaseToken;
                manager.acknowledgePurchase(params, new AcknowledgeCallback(13));
            }

            // Linear search of the shared products list for details whose id equals the purchased
            // product. If none match, detail stays null, and so does pricing.
            ProductDetails detail = null;
            Iterator it = products.iterator();
            while (true) {
                if (!it.hasNext()) break;
                ProductDetails candidate = (ProductDetails) it.next();
                if (Intrinsics.areEqual(candidate.productId, product)) {
                    detail = candidate;
                    break;
                }
            }

            // First pricing phase of the first offer that has a non-zero price
            PricingPhase pricing = null;
            ArrayList offers;
            PurchaseOffer offer;
            PricingPhases phases;
            ArrayList phaseList;
            // A null at any link of this chain (details, offers, first offer, phases, phase list)
            // leaves pricing null.
            if (detail != null && (offers = detail.subscriptionOfferDetails) != null
                    && (offer = (PurchaseOffer) CollectionsKt.firstOrNull(offers)) != null
                    && (phases = offer.pricingPhases) != null
                    && (phaseList = (ArrayList) phases.phaseList) != null) {
                int size = phaseList.size();
                for (int i = 0; i < size; i++) {
                    PricingPhase phase = (PricingPhase) phaseList.get(i);
                    if (phase.priceMicros > 0L) {
                        pricing = phase;
                        break;
                    }
                }
            }

            if (trackAnalytics) {
                // Without pricing, the amount is 0 and the currency empty. Example: priceMicros
                // 4990000 gives 4990000 / 1000000 = 4.99 as value.
                final long amountMicros = pricing != null ? pricing.priceMicros : 0;
                final String currencyCode = pricing != null ? pricing.priceCurrencyCode : null;
                final String currency = currencyCode != null ? currencyCode : "";
                final double value = (double) amountMicros / 1000000.0d;

                try {
                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(flutterActivity);
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", product);
                    bundle.putDouble("value", value);
                    // The purchase event is logged even with value 0 and no pricing; the currency
                    // key is added only when a code is known.
                    if (currency.length() > 0) bundle.putString("currency", currency);
                    MeasurementClient client = analytics.a;
                    client.getClass();
                    client.enqueue(new LogEventTask(client, null, "purchase", bundle, false));
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }

                // The app event logger is called only for a positive price with a currency code.
                // Currency.getInstance throws for an unknown code, and the outer catch absorbs
                // that.
                if (currency.length() > 0 && amountMicros > 0) {
                    try {
                        AppEventLogger metaAnalytics = new AppEventLogger(flutterActivity, null);
                        BigDecimal amountValue = BigDecimal.valueOf(value);
                        Currency currencyInstance = Currency.getInstance(currency);
                        Bundle metaBundle = new Bundle();
                        metaBundle.putString("product", product);
                        // Logging is skipped while the logger or its class is marked as crashing
                        if (!CrashShield.isObjectCrashing(metaAnalytics)) {
                            try {
                                if (!CrashShield.isObjectCrashing(AppEventLogger.class)) {
                                    try {
                                        metaAnalytics.logPurchase(amountValue, currencyInstance, metaBundle, false, null);
                                    } catch (Throwable e) {
                                        CrashShield.handleThrowable(AppEventLogger.class, e);
                                    }
                                }
                            } catch (Throwable e) {
                                CrashShield.handleThrowable(metaAnalytics, e);
                            }
                        }
                    } catch (Throwable e) {
                        ResultKt.createFailure(e);
                    }
                }
            }

            // The follow-up task gets the purchase, the product id and the pricing, which may be
            // null. It runs on the IO-backed scope after all the synchronous steps above.
            FutureAwaiter.launch(scope, null, null,
                    new SuspendTask(purchase, product, pricing, null, 9), 3);
        }
    }

    /**
     * Asks the billing client for current purchases with a 30 second timeout, the callback
     * receiving the result. If the task cannot be submitted, the failure is logged and the
     * callback is called at once with that failure and an empty list.
     */
    public final void queryPurchases() {
        QueryPurchasesCallback cb = new QueryPurchasesCallback(19, this);
        SessionManager manager = billingClient;
        manager.getClass();
        if (SessionManager.executeAsync(new QueryPurchasesTask(manager, cb), 30000L,
                new TimeoutRunnable(13, manager, cb), manager.getUiHandler(), manager.getExecutor()) == null) {
            BillingResult failure = manager.failedSubmitResult();
            manager.logFailure(25, 9, failure);
            UnmodifiableListIterator emptyIterator = ImmutableList.of().listIterator();
            cb.onQueryPurchasesResponse(failure, ImmutableList.of());
        }
    }

    /**
     * Clears the in-progress flag first, then branches on the code. Code 0 handles each purchase,
     * with analytics, and treats a null list as empty. Code 1 reports CANCELLED, code 7 queries
     * purchases again, and any other code reports FAILED.
     */
    public final void onPurchasesUpdated(BillingResult result, List purchases) {
        Intrinsics.checkNotNullParameter(result, "result");
        purchaseInProgress = false;
        int code = result.responseCode;

        if (code == 0) {
            final List purchaseList = purchases != null ? purchases : EmptyList.INSTANCE;
            Iterator it = purchaseList.iterator();
            while (it.hasNext()) {
                final Purchase purchase = (Purchase) it.next();
                handlePurchase(purchase, true);
            }
            return;
        }
        if (code == 1) {
            activity.runOnUiThread(new DispatchRunnable(10, BillingState.CANCELLED, activity));
        } else if (code == 7) {
            queryPurchases();
        } else {
            activity.runOnUiThread(new DispatchRunnable(10, BillingState.FAILED, activity));
        }
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // Any non-zero setup code reports UNAVAILABLE and skips every query.
        if (result.responseCode == 0) {
            activity.runOnUiThread(new DispatchRunnable(10, BillingState.READY, activity));

            // Products cached from an earlier query are pushed to the UI at once instead of
            // waiting for the new query.
            if (!products.isEmpty()) {
                activity.runOnUiThread(new UiRunnable(4, products));
            }

            char[] separators = new char[1];
            separators[0] = ',';
            // The id string is split on commas, trimmed, cleared of empty entries and
            // de-duplicated with order kept, giving [weekly, monthly, yearly].
            Iterable rawKeys = StringsKt.split("weekly,monthly,yearly", separators, false, 0);
            ArrayList trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rawKeys, 10));
            for (String key : (Iterable<String>) rawKeys) {
                trimmed.add(StringsKt.trim(key).toString());
            }
            ArrayList nonEmpty = new ArrayList<>();
            int trimmedSize = trimmed.size();
            for (int i = 0; i < trimmedSize; i++) {
                Object key = trimmed.get(i);
                if (((String) key).length() > 0) {
                    nonEmpty.add(key);
                }
            }
            List filtered = CollectionsKt.toList(CollectionsKt.toMutableSet(nonEmpty));

            if (!filtered.isEmpty()) {
                VpnStateListener params = new VpnStateListener();
                List<String> ids = (List<String>) filtered;
                ArrayList queryList = new ArrayList<>(
                        CollectionsKt.collectionSizeOrDefault(ids, 10));
                for (String id : ids) {
                    ProductBuilder prod = new ProductBuilder();
                    prod.productId = id;
                    if (id == null) {
                        throw new IllegalArgumentException("Product id must be provided.");
                    }
                    queryList.add(new QueryProduct(prod));
                }
                if (queryList.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }
                // Every product is queried as subs, so the set holds one type and the same-type
                // check passes.
                HashSet types = new HashSet<>();
                int querySize = queryList.size();
                for (int i = 0; i < querySize; i++) {
                    ((QueryProduct) queryList.get(i)).getClass();
                    types.add("subs");
                }
                if (types.size() > 1) {
                    throw new IllegalArgumentException(
                            "All products should be of the same product type.");
                }
                params.productsList = ImmutableList.copyOf(queryList);
                if (params.productsList == null) {
                    throw new IllegalArgumentException(
                            "Product list must be set to a non empty list.");
                }
                QueryParams queryParams = new QueryParams();
                queryParams.productList = (ImmutableList) params.productsList;
                billingClient.queryProductDetailsAsync(queryParams,
                        new ProductDetailsCallback(10, this, filtered));
            }

            // Purchases are read on every successful setup, whether or not a product query was
            // sent.
            queryPurchases();
        } else {
            activity.runOnUiThread(new DispatchRunnable(10, BillingState.UNAVAILABLE, activity));
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // Only clears the in-progress flag; nothing here reconnects the client.
        purchaseInProgress = false;
    }
}
